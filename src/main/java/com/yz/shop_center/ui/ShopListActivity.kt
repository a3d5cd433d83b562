/*
 * Shows a paged product list for one class taken from the launching intent's extras, where
 * pull-to-refresh resets to page 1 and the adapter's load-more moves to the next page. Each
 * response lands in onGetProductListSuccess, which replaces or appends to data, and page and
 * lastPage then decide when the refresh spinner shows and when load-more ends. Tapping an item
 * routes to the product detail screen by its id.
 */
package com.yz.shop_center.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.shop_center.R
import com.yz.shop_center.adapter.ShopListAdapter
import com.yz.shop_center.bean.ProductData
import com.yz.shop_center.bean.ProductListBean
import com.yz.shop_center.mvp.contract.ShopListContact
import com.yz.shop_center.mvp.presenter.ShopListPresenter
import kotlinx.android.synthetic.main.activity_shop_list.*

class ShopListActivity : BaseMvpActivity<ShopListContact.View, ShopListPresenter>(),
    ShopListContact.View {

    // Stays 0 when the intent has no extras or no classId, and that 0 is still sent to the
    // presenter.
    var classId: Int = 0
    var mAdapter: ShopListAdapter? = null
    var data = arrayListOf<ProductData>()
    var page = 1
    // Holds last_page from the latest response, and hideLoading compares page against it.
    var lastPage = 1
    var title = ""

    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            // Resetting page before the request makes the success callback clear the old list
            // instead of appending.
            page = 1
            mPresenter?.getProductList(classId, page)
        }
    }

    override fun onGetProductListSuccess(bean: ProductListBean) {
        lastPage = bean.last_page
        // Page 1 replaces the list and later pages append, so 10 items plus a 10-item page 2 gives
        // 20.
        if (page == 1) data.clear()
        data.addAll(bean.data)
        mAdapter?.setNewData(data)
        hideLoading()
    }

    override fun getLayoutRes() = R.layout.activity_shop_list

    override fun createPresenter() = ShopListPresenter()

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)
        setToolbarNavigationTitle(toolbar, isShowRight = false)
        setOnclickListener()
        initRecycle()
        initSwipeRefreshLayout()
        intent?.extras?.let {
            classId = it.getInt("classId", 0)
            title = it.getString("title", "")
        }
        toolbar.setTitle(title)
        mPresenter?.getProductList(classId, page)
    }

    private fun initSwipeRefreshLayout() {
        shop_list_result.setOnRefreshListener(mOnRefreshListener)
    }

    private fun initRecycle() {
        mAdapter = ShopListAdapter()
        mAdapter?.setOnLoadMoreListener({
            // The page is incremented before the request, so its response is appended.
            page++
            mPresenter?.getProductList(classId, page)
        }, shop_list_recyclerview)
        mAdapter?.setViewCheckListener(object : ShopListAdapter.OnItemClickListener {
            override fun onViewCheck(data: ProductData) {
                ARouter.getInstance()
                    .build("/shopcenter/activity/product_detail")
                    .withInt("id", data.id)
                    .navigation()
            }
        })
        mAdapter?.setEmptyView(R.layout.view_empty_shop_list, shop_list_result)
        shop_list_recyclerview.adapter = mAdapter
        shop_list_recyclerview.layoutManager = LinearLayoutManager(shop_list_recyclerview.context)
    }

    private fun setOnclickListener() {

    }

    override fun showLoading() {
        // The spinner shows only for first-page loads, so load-more requests don't trigger it.
        if (page == 1 && !shop_list_result.isRefreshing)
            shop_list_result.isRefreshing = true
    }

    override fun hideLoading() {
        if (shop_list_result.isRefreshing) shop_list_result?.isRefreshing = false
        // For example, page 3 of lastPage 3 ends load-more, while page 2 of 3 leaves the adapter
        // untouched.
        if (page >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }
}
