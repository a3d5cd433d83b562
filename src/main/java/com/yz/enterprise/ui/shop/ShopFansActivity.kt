/*
 * Shows a paged list of shop fans and a button that opens the shop invitation page. createLater
 * connects the RecyclerView to ShopFansAdapter. It then builds a PageUtil with page size 20, which
 * calls back into getData for each page it needs, and refresh starts the first load. Each
 * successful response goes to pageUtil, and then handleCardView restyles the surrounding card
 * based on whether the adapter holds any rows. onNeedRefresh reloads through the same path.
 */
package com.yz.enterprise.ui.shop

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.yfc.MyActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.listener.RequestLoadMoreListener
import com.yz.baselib.utils.DpUtils
import com.yz.baselib.utils.PageUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ShopFansBean
import com.yz.resourcelib.util.EmptyViewUtil
import com.yz.viewlibrary.view.ToolbarNavigationView

class ShopFansActivity : MyActivity() {

    /**
     * Assigned in createLater and read by refresh, so a refresh before that point fails on the
     * lateinit access and is caught there.
     */
    private lateinit var pageUtil: PageUtil<ShopFansBean>
    private lateinit var adapter: ShopFansAdapter

    override fun getLayoutRes(): Int {
        return R.layout.activity_shop_fans
    }

    override fun createLater() {
        super.createLater()
        setToolbarNavigationTitle(findViewById(R.id.toolbar), "粉丝明细", ContextCompat.getColor(this, R.color.color_white), isShowBack = true)
        findViewById<ToolbarNavigationView>(R.id.toolbar).setBackImageView(R.mipmap.ic_arrow_left_white)

        findViewById<AppCompatTextView>(R.id.actv_promote)
            .setOnClickListener {
                ARouter.getInstance()
                    .build("/enterprise/activity/shop_user_invitation")
                    .navigation()
            }

        adapter = ShopFansAdapter()
        findViewById<RecyclerView>(R.id.rv).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }

        // The 20 is the page size PageUtil passes to onLoadData. getData forwards only the page
        // number, so the request itself carries no size.
        pageUtil = PageUtil<ShopFansBean>(
            this,
            20,
            findViewById(R.id.srl),
            null,
            findViewById(R.id.rv),
            adapter,
            emptyView = EmptyViewUtil.getView(
                this,
                R.mipmap.ic_record_white,
                R.string.empty_data,
                isCenter = true
            )
        ).apply {
            setListener(object : RequestLoadMoreListener<ShopFansBean>() {
                override fun onLoadData(page: Int, pageSize: Int) {
                    getData(page)
                }
            })
        }
        refresh()
    }

    private fun getData(page: Int) {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        // If obtainEnterpriseService returns null, the safe calls skip the request and no callback
        // runs. onError is null, so failures get no handling in this method.
        obtainEnterpriseService(EnterpriseService::class.java)
            ?.getShopFans(params)
            ?.let { httpRequest(it, onError = null, onSuccess = { t ->
                pageUtil.handleData(t.data, t.data.data)
                handleCardView()
            }) }
    }

    /**
     * With rows present, the card is white with 7dp corners (21px at density 3), and both card and
     * list wrap their content. With no rows, the card turns grey with square corners, and both
     * card and list fill the parent.
     */
    private fun handleCardView() {
        val cvLp = findViewById<CardView>(R.id.cv).layoutParams
        val rvLp = findViewById<RecyclerView>(R.id.rv).layoutParams
        if (adapter.data.isNotEmpty()) {
            findViewById<CardView>(R.id.cv).setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_white))
            findViewById<CardView>(R.id.cv).radius = DpUtils.dp2px(this, 7f).toFloat()
            findViewById<CardView>(R.id.cv).cardElevation = 0f
            cvLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            rvLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            findViewById<CardView>(R.id.cv).setCardBackgroundColor(ContextCompat.getColor(this, R.color.color_F6F6F6))
            findViewById<CardView>(R.id.cv).radius = 0f
            findViewById<CardView>(R.id.cv).cardElevation = 0f
            cvLp.height = ViewGroup.LayoutParams.MATCH_PARENT
            rvLp.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Assigning layoutParams back to the RecyclerView makes it apply the new height.
        findViewById<RecyclerView>(R.id.rv).layoutParams = rvLp
    }

    override fun onNeedRefresh() {
        super.onNeedRefresh()
        refresh()
    }

    /**
     * Wraps doRefresh in try/catch so that any exception is logged instead of crashing. This
     * includes the failure when pageUtil is not yet assigned.
     */
    private fun refresh() {
        try {
            pageUtil.doRefresh()
        } catch (e: Exception) {
            loge(e)
        }
    }

}
