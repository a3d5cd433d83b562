/*
 * Shows every goods category in a list and returns the one picked. On return, the picked category
 * is put in the "shop_goods_type_bean" result extra and the page finishes. initView builds the
 * adapter and the PageUtil. PageUtil's listener loads the list from getGoodsTypeAll and hands it
 * to handleData. The list is refreshed in every onResume, so pageUtil must already be set by
 * initView.
 */
package com.yz.enterprise.ui.shop.goods

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.yz.baselib.base.yfc.MyActivityV2
import com.yz.baselib.listener.RequestLoadMoreListener
import com.yz.baselib.utils.PageUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ShopGoodsTypeBean
import com.yz.resourcelib.util.EmptyViewUtil
import kotlinx.android.synthetic.main.activity_shop_goods_type_select.*

/**
 * 商品类别选择页面
 */
class ShopGoodsTypeSelectActivity : MyActivityV2(), ShopGoodsConstant {

    override fun getMyLayoutRes(): Int {
        return R.layout.activity_shop_goods_type_select
    }

    private var needAll = true
    override fun createLater() {
        super.createLater()
        // The "全部" option shows unless the caller passes false.
        intent?.apply { needAll = getBooleanExtra("shop_goods_type_select_all_key", true) }

        setTop()

        initView()
    }

    override fun onResume() {
        super.onResume()
        pageUtil.doRefresh()
    }

    private fun setTop() {
        setToolbarNavigationTitle(
            toolbar,
            "商品类别",
            ContextCompat.getColor(this, R.color.white),
            isShowBack = true
        )
        toolbar.setBackImageView(R.mipmap.ic_close_white)
        llc_root_top.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D74F36))

        if (needAll) {
            actv_root_right.visibility = View.VISIBLE
            actv_root_right.text = "全部"
            // Returns a bean built from fixed values, not an item loaded from the list.
            actv_root_right.setOnClickListener { setResultOK(ShopGoodsTypeBean(-1, "", "", 2)) }
        }
    }

    override fun isDark(): Boolean {
        return false
    }

    private lateinit var adapter: ShopGoodsTypeSelectAdapter

    private fun initView() {
        adapter = ShopGoodsTypeSelectAdapter()
        // A null item from getItem is ignored by setResultOK, so the page stays open.
        adapter.setOnItemClickListener { _, _, i ->
            setResultOK(adapter.getItem(i))
        }
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter

        // Pages of 20, with the empty-goods view shown when nothing loads.
        pageUtil = PageUtil(
            this, 20, srl, null, rv, adapter, false, EmptyViewUtil.getView(
                this,
                R.mipmap.ic_empty_goods,
                "暂无商品分类",
                isMatchParent = true
            )
        )
        pageUtil.setListener(object : RequestLoadMoreListener<ShopGoodsTypeBean>() {
            override fun onLoadData(page: Int, pageSize: Int) {
                val service = obtainEnterpriseService(EnterpriseService::class.java)
                // The whole list is fetched whatever page and pageSize are. Its size is passed to
                // handleData as the loaded count.
                service?.getGoodsTypeAll()?.apply {
                    httpRequest(this, false, null, {
                        val data = it.data
                        pageUtil.handleData(it.data.size, data)
                    })
                }
            }
        })
    }

    lateinit var pageUtil: PageUtil<ShopGoodsTypeBean>

    // With a null bean nothing is returned and the page stays open.
    private fun setResultOK(bean: ShopGoodsTypeBean?) {
        bean?.apply {
            setResult(
                RESULT_OK, Intent().putExtra("shop_goods_type_bean", this)
            )
            finish()
        }
    }

}
