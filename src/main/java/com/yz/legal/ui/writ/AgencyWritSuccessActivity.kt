/*
 * Shown after a drafted-document request is submitted: it asks the presenter for a list of items
 * and shows them in a horizontal row. Tapping an item opens its product detail page by route, with
 * the item id, and a separate button opens the mall's main screen. Each row is bound by the
 * private adapter from the item's name and image.
 */
package com.yz.legal.ui.writ

import android.graphics.Color
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.glide.glideRoundLoader
import com.yz.legal.R
import com.yz.legal.api.AgencyWritSuccessBean
import com.yz.legal.mvp.contract.AgencyWritSuccessContract
import com.yz.legal.mvp.presenter.AgencyWritSuccessPresenter

class AgencyWritSuccessActivity : BaseMvpActivity<AgencyWritSuccessContract.View, AgencyWritSuccessPresenter>(),
    AgencyWritSuccessContract.View {

    /**
     * Created in initRecycler; the list callback uses it, so initRecycler must run before the
     * fetch.
     */
    private lateinit var mAdapter: RvAdapter

    override fun createPresenter(): AgencyWritSuccessPresenter {
        return AgencyWritSuccessPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_agency_writ_success
    }

    override fun createLater() {
        setToolbarNavigationTitle(
            findViewById(R.id.toolbar_agency_writ_success), "代拟文书")
        initRecycler()
        initEvent()
        // Posted 50 ms later on this thread's looper, after the list and adapter are in place.
        Handler().postDelayed({
            mPresenter?.httpGetWritList()
        }, 50)
    }

    override fun onGetListAgencyWritSuccess(list: List<AgencyWritSuccessBean>) {
        // Replaces the whole list with each result; it does not append.
        mAdapter.setNewData(list)
    }

    private fun initRecycler() {
        mAdapter = RvAdapter()
        findViewById<RecyclerView>(R.id.rv_agency_writ_success).let {
            // The row scrolls sideways; the decoration adds transparent spacing of the dp_15
            // dimension, with 0 as its other size.
            it.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.addItemDecoration(DefaultItemDecoration(
                Color.TRANSPARENT,
                it.resources.getDimension(R.dimen.dp_15).toInt(),
                0))
            it.adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.let {
                jumpProductDetails(it.id)
            }
        }
    }

    private fun initEvent() {
        findViewById<LinearLayoutCompat>(R.id.ll_go_to_shopping_mall).let {
            it.setOnClickListener {
                // Called without a context, unlike jumpProductDetails, which passes this activity.
                ARouter.getInstance()
                    .build("/shopcenter/activity/main")
                    .navigation()
            }
        }
    }

    private fun jumpProductDetails(id: Int) {
        ARouter.getInstance()
                .build( "/shopcenter/activity/product_detail")
                .withInt("id", id)
                .navigation(this)
    }

    private class RvAdapter :
            BaseQuickAdapter<AgencyWritSuccessBean, BaseViewHolder>(
                R.layout.list_item_agency_writ_success) {

        override fun convert(helper: BaseViewHolder?, item: AgencyWritSuccessBean?) {
            // A null item or holder leaves the row as it is.
            item ?: return
            helper?.let {
                it.setText(R.id.tv_list_item_agency_writ_success, item.callName)
                (it.getView<View>(R.id.iv_list_item_agency_writ_success)
                        as AppCompatImageView).glideRoundLoader(
                        view = it.itemView,
                        url = item.img,
                        placeholder = R.mipmap.iv_image_default,
                        errorImg = R.mipmap.iv_image_default,
                        fallback = R.mipmap.iv_image_default
                )
            }
        }

    }

}
