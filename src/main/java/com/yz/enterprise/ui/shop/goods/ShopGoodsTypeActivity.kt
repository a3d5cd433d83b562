/*
 * Shows the goods category list, with controls to add, edit and delete categories. createLater
 * builds the toolbar, the list and the bottom add button, and onResume reloads the list through a
 * PageUtil. That PageUtil's load callback fetches the categories and shows the header row only
 * when some came back. Row taps reach edit and delete through the adapter's listener. Add and edit
 * open the same route, while delete sends the id and then reloads.
 */
package com.yz.enterprise.ui.shop.goods

import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.yfc.MyActivityV2
import com.yz.baselib.listener.RequestLoadMoreListener
import com.yz.baselib.utils.PageUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ShopGoodsTypeBean
import com.yz.resourcelib.util.EmptyViewUtil
import com.yz.viewlibrary.view.ToolbarNavigationView

/**
 * 商品分类
 */
class ShopGoodsTypeActivity : MyActivityV2(), ShopGoodsConstant {

    private lateinit var adapter: ShopGoodsTypeAdapter
    /**
     * Inflated once in getHeaderView and toggled by the load callback to match whether the list
     * has rows.
     */
    private lateinit var headerView: View
    /**
     * Lateinit, so initView must have run before onResume calls doRefresh.
     */
    lateinit var pageUtil: PageUtil<ShopGoodsTypeBean>

    override fun createLater() {
        super.createLater()

        // initView has to come before anything that touches pageUtil or headerView.
        setTop()
        initView()
        setBottom()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, which also picks up changes after coming back from the edit
        // screen.
        pageUtil.doRefresh()
    }

    override fun isDark(): Boolean {
        return false
    }

    override fun getMyLayoutRes(): Int {
        return R.layout.activity_shop_goods_type
    }

    private fun setTop() {
        setToolbarNavigationTitle(
            findViewById(R.id.toolbar),
            "商品分类",
            ContextCompat.getColor(this, R.color.white),
            isShowBack = true
        )
        findViewById<ToolbarNavigationView>(R.id.toolbar).setBackImageView(R.mipmap.ic_arrow_left_white)

        findViewById<LinearLayoutCompat>(R.id.llc_root_top).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_D74F36
            )
        )

        // 新增商品分类
        findViewById<AppCompatImageView>(R.id.aciv_root_right).setImageResource(R.mipmap.ic_add_white_small)
        // The top-right icon and the bottom button (setBottom) both lead to gotoAddType.
        findViewById<FrameLayout>(R.id.fl_root_right_image).apply {
            visibility = View.VISIBLE
            setOnClickListener { gotoAddType() }
        }
    }

    private fun initView() {
        adapter = ShopGoodsTypeAdapter().apply {
            // The header is added before any data arrives and stays hidden until a load returns at
            // least one category.
            addHeaderView(getHeaderView())
            listener = object : ShopGoodsTypeAdapter.ShopGoodsTypeAdapterListener {
                override fun onEdit(item: ShopGoodsTypeBean) {
                    edit(item)
                }

                override fun onDelete(item: ShopGoodsTypeBean) {
                    delete(item)
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(this@ShopGoodsTypeActivity)
            adapter = this@ShopGoodsTypeActivity.adapter
        }

        // The empty view passed here carries the no-category image and text.
        pageUtil = PageUtil<ShopGoodsTypeBean>(
            this,
            20,
            findViewById(R.id.srl),
            null,
            findViewById(R.id.rv),
            adapter,
            true,
            EmptyViewUtil.getView(
                this,
                R.mipmap.ic_empty_goods,
                "暂无商品分类",
                isCenter = true
            )
        ).apply {
            setListener(object : RequestLoadMoreListener<ShopGoodsTypeBean>() {
                // page and size are not used: every load asks goodsTypeList for the whole list.
                override fun onLoadData(page: Int, size: Int) {
                    // If obtainEnterpriseService returns null, no request is made and the list
                    // keeps its current content.
                    obtainEnterpriseService(EnterpriseService::class.java)?.goodsTypeList()?.let { observable ->
                        httpRequest(
                            observable
                        ) { respond ->
                            if (respond.data.data.isNullOrEmpty()) {
                                headerView.visibility = View.GONE
                            } else {
                                headerView.visibility = View.VISIBLE
                            }

                            // respond.data is passed both as the wrapper and, through its data
                            // field, as the row list.
                            handleData(respond.data, respond.data.data)
                        }
                    }
                }
            })
        }

        adapter.closeLoadAnimation()
    }

    private fun getHeaderView(): View {
        headerView = View.inflate(
            this,
            R.layout.header_shop_goods_type,
            null
        )
        // Starts hidden, so the header never shows above an empty list before the first response.
        headerView.visibility = View.GONE
        return headerView
    }

    private fun setBottom() {
        findViewById<AppCompatTextView>(R.id.actv_add).setOnClickListener { gotoAddType() }
    }

    private fun gotoAddType() {
        // No extras are passed here, unlike edit, which adds type_key 1 and the bean.
        ARouter.getInstance().build("/enterprise/activity/shop_goods_type_edit")
            .navigation()
    }

    private fun edit(item: ShopGoodsTypeBean) {
        ARouter.getInstance().build("/enterprise/activity/shop_goods_type_edit")
            .withInt("type_key", 1)
            .withSerializable("shop_goods_type_bean", item)
            .navigation()
    }

    private fun delete(item: ShopGoodsTypeBean) {
        val map = HashMap<String, String>()
        // The request map carries only the category id, as a string.
        map["id"] = item.id.toString()

        obtainEnterpriseService(EnterpriseService::class.java)?.goodsTypeDelete(map)?.let { observable ->
            httpRequest(observable) { respond ->
                showMsg(respond.msg)
                // Reloads after any response so the deleted row disappears.
                pageUtil.doRefresh()
            }
        }
    }
}
