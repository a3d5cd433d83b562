/*
 * Lists shop goods in a paged, pull-to-refresh list, optionally filtered by a goods type picked on
 * another screen. The page opens the type picker for a result, search, and the add/edit screen
 * through router paths. Row actions come back from ShopGoodsAdapter's listener as edit, image
 * preview or a delete request. The list is reloaded from page one on every resume, after a type is
 * chosen and after a delete succeeds, and each load sends the current typeId filter.
 */
package com.yz.enterprise.ui.shop.goods

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.draggable.library.extension.ImageViewerHelper
import com.yz.baselib.base.yfc.MyActivityV2
import com.yz.baselib.listener.RequestLoadMoreListener
import com.yz.baselib.utils.PageUtil
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ShopGoodsBean
import com.yz.enterprise.bean.ShopGoodsTypeBean
import com.yz.enterprise.ui.shop.goods.ShopGoodsConstant.Companion.SHOP_GOODS_BEAN
import com.yz.enterprise.ui.shop.goods.ShopGoodsConstant.Companion.SHOP_GOODS_TYPE_BEAN
import com.yz.enterprise.ui.shop.goods.ShopGoodsConstant.Companion.SHOP_GOODS_TYPE_SELECT_ALL_KEY
import com.yz.enterprise.ui.shop.goods.ShopGoodsConstant.Companion.SHOP_GOODS_TYPE_SELECT_REQUEST
import com.yz.enterprise.ui.shop.goods.ShopGoodsConstant.Companion.TYPE_EDIT
import com.yz.enterprise.ui.shop.goods.ShopGoodsConstant.Companion.TYPE_KEY
import com.yz.resourcelib.util.EmptyViewUtil
import com.yz.viewlibrary.view.ToolbarNavigationView

/**
 * @function 商品管理页面
 */
class ShopGoodsActivity : MyActivityV2() {

    private lateinit var adapter: ShopGoodsAdapter
    /**
     * This is set in initView, which createLater calls. onResume uses it, so a resume before
     * createLater would throw on the uninitialized lateinit.
     */
    lateinit var pageUtil: PageUtil<ShopGoodsBean>
    /**
     * Null means no type filter, and the request then omits typeId entirely.
     */
    private var typeId: Long? = null

    override fun createLater() {
        super.createLater()
        setTop()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // This reload also runs when returning from the add, edit or search screens, so changes
        // made there show up without extra wiring.
        pageUtil.doRefresh()
    }

    override fun getMyLayoutRes(): Int {
        return R.layout.activity_shop_goods
    }

    override fun isDark(): Boolean {
        return false
    }

    private fun setTop() {
        setToolbarNavigationTitle(
            findViewById(R.id.toolbar), "商品管理", ContextCompat.getColor(this, R.color.white), false, true
        )
        findViewById<ToolbarNavigationView>(R.id.toolbar).setBackImageView(R.mipmap.ic_arrow_left_white)
        findViewById<LinearLayoutCompat>(R.id.llc_root_top).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_D74F36
            )
        )

        findViewById<LinearLayoutCompat>(R.id.llc_type).setOnClickListener {
            // 选择分类
            gotoType()
        }
        findViewById<LinearLayoutCompat>(R.id.llc_name).setOnClickListener {
            // 搜索
            gotoSearch()
        }
        findViewById<AppCompatTextView>(R.id.actv_add).setOnClickListener {
            ARouter.getInstance()
                .build("/enterprise/activity/shop_goods_edit")
                .navigation()
        }
    }

    private fun initView() {
        adapter = ShopGoodsAdapter()
        adapter.listener = object : ShopGoodsAdapter.ShopGoodsAdapterListener {
            override fun onEdit(item: ShopGoodsBean) {
                // 编辑
                edit(item)
            }

            override fun onShowImage(item: ShopGoodsBean) {
                // 查看图片
                showImage(item)
            }

            override fun onDelete(item: ShopGoodsBean) {
                // 删除
                delete(item)
            }
        }
        findViewById<RecyclerView>(R.id.rv).run {
            layoutManager = LinearLayoutManager(this@ShopGoodsActivity)
            adapter = this@ShopGoodsActivity.adapter
        }

        // PageUtil drives the refresh and load-more calls into onLoadData below and shows the
        // empty view when there are no goods.
        pageUtil = PageUtil<ShopGoodsBean>(
            this@ShopGoodsActivity,
            20,
            findViewById(R.id.srl),
            null,
            findViewById(R.id.rv),
            adapter,
            true,
            EmptyViewUtil.getView(this@ShopGoodsActivity, R.mipmap.ic_empty_goods, "暂无商品", 0, true)
        )
        pageUtil.setListener(object : RequestLoadMoreListener<ShopGoodsBean>() {
            // The request params are built only from typeId; page and pageSize are not added here.
            override fun onLoadData(page: Int, pageSize: Int) {
                val params = HashMap<String, String>()
                if (typeId != null) {
                    params["typeId"] = typeId.toString()
                }

                val enterpriseService = obtainEnterpriseService(EnterpriseService::class.java)
                // If no service is available, this returns quietly and no request is made.
                val observable = enterpriseService?.shopGoodsList(params) ?: return
                httpRequest(observable, false, null) {
                    // Both the response's data object and its inner list are handed over, so
                    // PageUtil can append or replace the rows.
                    pageUtil.handleData(it.data, it.data.data)
                }
            }
        })
        adapter.closeLoadAnimation()
    }

    private fun gotoType() {
        ARouter.getInstance()
            .build("/enterprise/activity/shop_goods_type_select")
            .withBoolean(SHOP_GOODS_TYPE_SELECT_ALL_KEY, true)
            .navigation(this, SHOP_GOODS_TYPE_SELECT_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code matches the one gotoType uses, which keeps other activity results from
        // changing the filter.
        if (requestCode == SHOP_GOODS_TYPE_SELECT_REQUEST) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // 选择分类的返回
                (data.getSerializableExtra(SHOP_GOODS_TYPE_BEAN) as? ShopGoodsTypeBean)?.run {
                    // A null or negative type id clears the filter. For example, id 5 sets typeId
                    // to 5, while id -1 sets it to null so all goods load.
                    typeId = if (this.id != null && this.id!! >= 0) this.id else null
                    pageUtil.doRefresh()
                }
            }
        }
    }

    private fun gotoSearch() {
        ARouter.getInstance()
            .build("/enterprise/activity/shop_goods_search")
            .navigation()
    }

    private fun edit(item: ShopGoodsBean) {
        ARouter.getInstance()
            .build("/enterprise/activity/shop_goods_edit")
            .withInt(TYPE_KEY, TYPE_EDIT)
            .withSerializable(SHOP_GOODS_BEAN, item)
            .navigation()
    }

    private fun showImage(item: ShopGoodsBean) {
        // If imgAll is null nothing opens; otherwise the viewer opens with that single image at
        // index 0.
        item.imgAll?.run {
            ImageViewerHelper.showImages(
                this@ShopGoodsActivity, listOf(this), 0
            )
        }

    }

    private fun delete(item: ShopGoodsBean) {
        val params = HashMap<String, String>()
        params["id"] = item.id.toString()

        val enterpriseService = obtainEnterpriseService(EnterpriseService::class.java)
        val observable = enterpriseService?.shopGoodsDelete(params) ?: return
        httpRequest(observable, false, null) {
            showMsg(it.msg)
            // Reloads from the first page so the deleted row disappears.
            pageUtil.doRefresh()
        }
    }
}
