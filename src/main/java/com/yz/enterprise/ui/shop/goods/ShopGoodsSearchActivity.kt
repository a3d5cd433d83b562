/*
 * Searches the shop's goods by the keyword in the search box and lists them with paging,
 * pull-to-refresh and an empty view. The keyboard search action and a successful delete both
 * restart loading through pageUtil.doRefresh, which leads back to onLoadData. That callback reads
 * the box again at each load, so the filter is whatever is typed at that moment. Row callbacks
 * lead to editing through a router path, a full image viewer, or a delete request. setTop runs
 * before initView assigns pageUtil, which is safe only because its listener uses pageUtil when a
 * search fires later.
 */
package com.yz.enterprise.ui.shop.goods

import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.draggable.library.extension.ImageViewerHelper
import com.yz.baselib.base.yfc.MyActivityV2
import com.yz.baselib.listener.RequestLoadMoreListener
import com.yz.baselib.utils.PageUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ShopGoodsBean
import com.yz.resourcelib.util.EmptyViewUtil

class ShopGoodsSearchActivity : MyActivityV2() {

    private lateinit var pageUtil: PageUtil<ShopGoodsBean>
    private lateinit var adapter: ShopGoodsAdapter
    private var name: String? = null

    override fun getMyLayoutRes(): Int = R.layout.activity_shop_goods_search

    override fun createLater() {
        super.createLater()

        setTop()

        initView()
    }

    private fun setTop() {
        findViewById<AppCompatEditText>(R.id.acet_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 隐藏键盘
                KeyboardUtils.hideSoftInput(this)
                // The keyword is not passed here; onLoadData reads it from the box itself.
                pageUtil.doRefresh()
            }
            // Returning false leaves the action unconsumed, so the default IME handling still
            // runs.
            return@setOnEditorActionListener false
        }

        findViewById<AppCompatTextView>(R.id.actv_cancel).setOnClickListener { finish() }
    }

    private fun initView() {
        adapter = ShopGoodsAdapter()
        adapter.listener = object : ShopGoodsAdapter.ShopGoodsAdapterListener {
            override fun onEdit(item: ShopGoodsBean) {
                edit(item)
            }

            override fun onShowImage(item: ShopGoodsBean) {
                showImage(item)
            }

            override fun onDelete(item: ShopGoodsBean) {
                delete(item)
            }
        }

        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(this@ShopGoodsSearchActivity)
            adapter = this@ShopGoodsSearchActivity.adapter
        }

        // Page size is 20, and the empty view uses the goods placeholder icon and text.
        pageUtil = PageUtil<ShopGoodsBean>(
            this@ShopGoodsSearchActivity,
            20,
            findViewById<SwipeRefreshLayout>(R.id.srl),
            null,
            findViewById<RecyclerView>(R.id.rv),
            adapter,
            true,
            EmptyViewUtil.getView(this@ShopGoodsSearchActivity, R.mipmap.ic_empty_goods, "暂无商品", isCenter = true)
        )
        pageUtil.setListener(object : RequestLoadMoreListener<ShopGoodsBean>() {
            override fun onLoadData(pageNum: Int, pageSize: Int) {
                // The map carries only the trimmed keyword under "name", and only when non-empty,
                // so a blank box lists goods with no filter.
                val map = hashMapOf<String, String>()
                val keyword = getKeyword()
                if (keyword.isNotEmpty()) {
                    map.put("name", keyword)
                }
                // If obtainEnterpriseService returns null, the chain stops and no request is made.
                obtainEnterpriseService(EnterpriseService::class.java)?.shopGoodsList(map)
                    ?.let {
                        // No custom error handler is given; on success the response's data and its
                        // nested data field go to pageUtil.
                        httpRequest(it, onError = null) {
                            pageUtil.handleData(it.data, it.data.data)
                        }
                    }
            }
        })
    }

    /**
     * 返回 搜索框 内容
     */
    private fun getKeyword(): String {
        // Trimming makes an all-space entry count as empty, so no name filter is sent.
        return findViewById<AppCompatEditText>(R.id.acet_search).text.toString().trim()
    }

    /**
     * 编辑
     */
    private fun edit(item: ShopGoodsBean) {
        // Opens the edit screen with type_key 1 and the item passed as a Serializable extra.
        ARouter.getInstance().build("/enterprise/activity/shop_goods_edit")
            .withInt("type_key", 1)
            .withSerializable("shop_goods_bean", item)
            .navigation()
    }

    /**
     * 查看大图
     */
    private fun showImage(item: ShopGoodsBean) {
        // Goods without imgAll do nothing; otherwise a one-image viewer opens at index 0.
        item.imgAll?.let {
            ImageViewerHelper.showImages(this@ShopGoodsSearchActivity, listOf(it), 0)
        }
    }

    /**
     * 删除商品
     */
    private fun delete(item: ShopGoodsBean) {
        val map = hashMapOf<String, String>()
        // The id is sent as text, so an id of 42 becomes "42".
        map.put("id", "${item.id}")

        obtainEnterpriseService(EnterpriseService::class.java)?.shopGoodsDelete(map)
            ?.let {
                // On success, the server's message is shown before the list is refreshed.
                httpRequest(it) {
                    showMsg(it.msg)
                    pageUtil.doRefresh()
                }
            }
    }

    /**
     * Turns off the base activity's top toolbar, since this screen has its own search box and
     * cancel text.
     */
    override fun needTopToolBar(): Boolean {
        return false
    }

}
