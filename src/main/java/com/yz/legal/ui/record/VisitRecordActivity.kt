/*
 * Shows the user's visit records as a paged list with pull-to-refresh and load-more, fed by
 * VisitRecordPresenter through the contract callbacks. mPage, mLast and dataList are shared state:
 * refresh resets mPage to 1, load-more raises it and stops past mLast, and the success callback
 * replaces or appends to dataList, which the adapter holds directly. whetherHttpList chooses
 * whether loading shows as the swipe spinner or as the base activity's indicator. Marking a record
 * solved updates its row on screen and sends the status request.
 */
package com.yz.legal.ui.record

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.legal.R
import com.yz.legal.adapter.VisitRecordAdapter
import com.yz.legal.api.VisitRecordListBean
import com.yz.legal.mvp.contract.VisitRecordContract
import com.yz.legal.mvp.presenter.VisitRecordPresenter
import com.yz.resourcelib.util.EmptyViewUtil

class VisitRecordActivity : BaseMvpActivity<VisitRecordContract.View, VisitRecordPresenter>(), VisitRecordContract.View {

    override fun createPresenter(): VisitRecordPresenter = VisitRecordPresenter()

    private lateinit var mAdapter: VisitRecordAdapter

    override fun getLayoutRes(): Int = R.layout.activity_visit_record

    /**
     * Exposes the current page through the view contract, and the success callback also reads it
     * to choose between replacing the list and appending to it.
     */
    override fun getPage(): Int = mPage

    private var mPage = 1

    /**
     * Last page reported by the server, which stays -1 until the first successful response.
     */
    private var mLast = -1

    private var whetherHttpList = true

    /**
     * The adapter is built on this same list, so the list is changed in place and the adapter is
     * then notified.
     */
    private val dataList = arrayListOf<VisitRecordListBean.Data>()

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(findViewById(R.id.toolbar_visit_record), "寻访记录")
        initSwipeRefreshLayout()
        initRecycler()
        // Posting runs the first load after the layout is attached, and it calls the refresh
        // listener directly so page 1 is requested the same way a manual pull would request it.
        findViewById<SwipeRefreshLayout>(R.id.srl_visit_record).post { mOnRefreshListener.onRefresh() }
    }

    private val mOnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        mPage = 1
        getMPresenter()?.httpGetListBean()
    }

    override fun onGetVisitRecordListBeanSuccess(info: VisitRecordListBean) {
        mLast = info.lastPage
        // With lastPage 3, page 1 replaces the list, and pages 2 and 3 are appended to it.
        if (getPage() == 1) {
            dataList.clear()
            dataList.addAll(info.data)
        } else {
            dataList.addAll(info.data)
        }
        mAdapter.notifyDataSetChanged()
    }

    // A failed page is asked for again from the footer's retry instead of being skipped.
    override fun onGetVisitRecordListBeanFailed() {
        // A failure on page 1 changes neither mPage nor the list on screen.
        if (mPage > 1) {
            mPage--
            mAdapter.loadMoreFail()
        }
    }

    override fun onUpdateStatusSuccess() {

    }

    override fun showLoading() {
        if (whetherHttpList) {
            if (!findViewById<SwipeRefreshLayout>(R.id.srl_visit_record).isRefreshing)
                findViewById<SwipeRefreshLayout>(R.id.srl_visit_record).isRefreshing = true
        } else {
            super.showLoading()
        }
    }

    override fun hideLoading() {
        if (whetherHttpList) {
            if (findViewById<SwipeRefreshLayout>(R.id.srl_visit_record).isRefreshing)
                findViewById<SwipeRefreshLayout>(R.id.srl_visit_record).isRefreshing = false
            // Load-more is marked complete whenever list loading is hidden, whether the request
            // came from a refresh or from scrolling.
            mAdapter.loadMoreComplete()
        } else {
            super.hideLoading()
            // Returns to list mode, so the next hide goes back to the spinner branch.
            whetherHttpList = true
        }
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    private fun initSwipeRefreshLayout() {
        findViewById<SwipeRefreshLayout>(R.id.srl_visit_record).setupDefaultColors()
        findViewById<SwipeRefreshLayout>(R.id.srl_visit_record).setOnRefreshListener(mOnRefreshListener)
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecycler() {
        mAdapter = VisitRecordAdapter(dataList)
        findViewById<RecyclerView>(R.id.rv_visit_record).apply {
            addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(this@VisitRecordActivity, R.color.color_f9f9f9), resources.displayMetrics.widthPixels, resources.getDimension(R.dimen.dp_5).toInt()))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mAdapter
            isNestedScrollingEnabled = true
            mAdapter.setEmptyView(EmptyViewUtil.getView(this@VisitRecordActivity, R.mipmap.ic_empty_search_record, R.string.empty_search_record_hint))
            // mPage rises before the check: with mLast 3, scrolling past page 3 makes it 4, so
            // loadMoreEnd is shown and no request is sent until a refresh resets the page.
            mAdapter.setOnLoadMoreListener({
                mPage++
                if (getPage() > mLast) {
                    mAdapter.loadMoreEnd()
                } else {
                    getMPresenter()?.httpGetListBean()
                }
            }, this)
            mAdapter.setOnItemClickListener { _, _, position ->
                jumpVisitRecordDetails(mAdapter.getItem(position))
            }
            mAdapter.setOnVisitRecordListener(mOnVisitRecordListener)
        }
    }

    private val mOnVisitRecordListener = object : VisitRecordAdapter.OnVisitRecordListener {
        override fun onSolve(id: Int, position: Int) {
            getMPresenter()?.httpUpdateStatus(id)
            // The row is set to type 2 and redrawn right away rather than in
            // onUpdateStatusSuccess, which is empty.
            mAdapter.getItem(position)?.type = 2
            mAdapter.notifyItemChanged(position)
        }
    }

    private fun jumpVisitRecordDetails(bean: VisitRecordListBean.Data?) {
        // A null item sends -1 for both the id extra and the qu type extra.
        ARouter.getInstance().build("/legal/activity/visitRecordDetails")
            .withInt("parameter_id", bean?.id ?: -1)
            .withInt("parameter_qu_type", bean?.quType ?: -1)
            .navigation(this)
    }
}
