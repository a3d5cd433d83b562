/*
 * Lists recharge records page by page. createLater builds the adapter and pull-to-refresh, then
 * requests page 1. Load-more increments page and refresh resets it to 1 before asking the
 * presenter. onGeTrechargeListSuccess clears the buffer only for page 1, appends the results and
 * hands the whole list to the adapter. page and lastPage are shared by these callbacks and decide
 * both the refresh spinner and when loading more stops.
 */
package com.yz.enterprise.ui.center

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.adapter.RechargeListAdapter
import com.yz.enterprise.bean.RechargeData
import com.yz.enterprise.bean.RechargeDetailBean
import com.yz.enterprise.bean.RechargeListBean
import com.yz.enterprise.mvp.contract.RechargeListContact
import com.yz.enterprise.mvp.presenter.RechargeListPresenter
import kotlinx.android.synthetic.main.activity_recharge_list.*

/**
 * 充值明细
 */
class RechargeListActivity : BaseMvpActivity<RechargeListContact.View, RechargeListPresenter>(), RechargeListContact.View {

    override fun createPresenter(): RechargeListPresenter {
        return RechargeListPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_recharge_list
    }

    var mAdapter: RechargeListAdapter? = null
    // Holds every row loaded since the last refresh; the adapter is handed this same list after
    // each page.
    var data = arrayListOf<RechargeData>()
    // page is the page last requested and lastPage the count from the latest response; both start
    // at 1, so a single-page result ends loading more at once.
    var page: Int = 1
    var lastPage: Int = 1
    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(toolbar, "充值明细")
        initRecy()
        initSwipeRefreshLayout()
        mPresenter?.geTrechargeList(page)
    }

    private fun initRecy() {
        // The null check keeps listeners and the empty view from being attached twice if initRecy
        // runs again.
        if (mAdapter == null) {
            mAdapter = RechargeListAdapter()
            mAdapter?.setViewCheckListener(object : RechargeListAdapter.OnItemClickListener {
                override fun onViewCheck(data: RechargeData) {
                    // The detail screen reads this value as its "id" extra.
                    ARouter.getInstance().build("/enterprise/activity/recharge_detail").withInt("id", data.id).navigation()
                }
            })
            mAdapter?.setOnLoadMoreListener({
                // page advances before the request, so the success callback and hideLoading see
                // the new number.
                page++
                mPresenter?.geTrechargeList(page)
            }, recharge_list_recyclerview)
            mAdapter?.setEmptyView(R.layout.view_empty_recharge_list)
        }
        recharge_list_recyclerview.adapter = mAdapter
        recharge_list_recyclerview.layoutManager = LinearLayoutManager(mContext)
    }


    /**
     * 获取充值列表数据成功
     */
    override fun onGeTrechargeListSuccess(bean: RechargeListBean) {
        lastPage = bean.last_page
        // Only page 1 replaces the rows; later pages append. For example, refreshing after pages 1
        // to 3 resets page to 1, so the old rows are dropped here.
        if (page == 1) {
            data.clear()
        }
        bean.data?.let {
            for (item in it) {
                data.add(item)
            }
        }
        mAdapter?.setNewData(data)
        hideLoading()

    }
    override fun onGetrechargedetSuccess(bean: RechargeDetailBean) {
    }

    override fun showLoading() {
        // The spinner is shown only for page-1 loads, so loading more does not trigger the
        // pull-to-refresh indicator.
        if (page == 1 && !recharge_list_swiperefreshlayout.isRefreshing) {
            recharge_list_swiperefreshlayout.isRefreshing = true
        }
    }

    override fun hideLoading() {
        if (recharge_list_swiperefreshlayout.isRefreshing) {
            recharge_list_swiperefreshlayout?.isRefreshing = false
        }
        // Once page reaches lastPage, for example page 3 of 3, the footer is marked as ended so
        // loading more stops.
        if(page>= lastPage){
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    private fun initSwipeRefreshLayout() {
        val swipeRefreshLayout = recharge_list_swiperefreshlayout
        swipeRefreshLayout.run {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }
    }

    // Lazy, so the listener is built the first time initSwipeRefreshLayout attaches it.
    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            mPresenter?.geTrechargeList(page)
        }
    }
}
