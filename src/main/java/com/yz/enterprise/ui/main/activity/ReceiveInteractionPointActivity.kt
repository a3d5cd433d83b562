/*
 * Shows a paged list of activities inside a pull-to-refresh layout and opens a detail page when an
 * item is checked. createLater sets up the status bar, toolbar, list and refresh listener, then
 * requests the first page. Pull-to-refresh resets page to 1 and scrolling to the bottom increments
 * it; both call the presenter's getActivity. onGetActivitySuccess stores last_page, clears the
 * collected items only for page 1, appends the new ones and gives the whole list to the adapter.
 * hideLoading then stops the spinner and ends load-more once page reaches lastPage.
 */
package com.yz.enterprise.ui.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.api.ActivityBean
import com.yz.baselib.api.ActivityData
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.enterprise.R
import com.yz.enterprise.adapter.ReceiveInteractionPointAdapter
import com.yz.enterprise.mvp.contract.ReceiveInteractionPointContact
import com.yz.enterprise.mvp.presenter.ReceiveInteractionPointPresenter
import kotlinx.android.synthetic.main.activity_receive_interaction_point.*

/**
 * 积分乐园活动列表界面
 */
class ReceiveInteractionPointActivity : BaseMvpActivity<ReceiveInteractionPointContact.View, ReceiveInteractionPointPresenter>(), ReceiveInteractionPointContact.View {

     // Created once in initRecyclerView; null before that, so every use goes through ?.
     var mAdapter: ReceiveInteractionPointAdapter? = null
     // Holds every page loaded so far and is cleared only when a page-1 result arrives.
     var data: ArrayList<ActivityData> = arrayListOf()
     // One-based page counter, set to 1 on refresh and incremented before each load-more request;
     // compared with lastPage in hideLoading.
     var page: Int = 1
     // Taken from the latest response's last_page, or 1 when that is absent.
     var lastPage: Int = 1

    override fun getLayoutRes(): Int {
        return R.layout.activity_receive_interaction_point
    }

    override fun createPresenter(): ReceiveInteractionPointPresenter {
        return ReceiveInteractionPointPresenter()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)
        setToolbarNavigationTitle(toolbar, "积分乐园", isTransparent = true)
        initRecyclerView()
        initSwipeRefreshLayout()
        // page is still 1 here, so this first load replaces the list.
        mPresenter?.getActivity()
    }

    /**
     * 配置RecyclerView
     */
    private fun initRecyclerView() {
        // Guard so the adapter and its listeners are only built and attached once.
        if (mAdapter==null){
            mAdapter = ReceiveInteractionPointAdapter(R.layout.item_receive_interaction_point_v2)
            //监听滑动到底部
            mAdapter?.setOnLoadMoreListener({
                // Advanced before the request so the response is appended, not used to replace the
                // list.
                page++
                search()
            }, recyclerview)
            mAdapter?.setViewCheckListener(object : ReceiveInteractionPointAdapter.OnItemClickListener{
                override fun onViewCheck(data: ActivityData) {
                    //查看详情
                    ARouter.getInstance().build("/enterprise/activity/help_center_detail")
                            .withInt("type",2)
                            .withInt("id",data.id).navigation()
                }
            })
            mAdapter?.setEmptyView(R.layout.view_empty_receiveinteractionpoint,swiperefreshlayout)
            recyclerview.adapter = mAdapter
            recyclerview.layoutManager = LinearLayoutManager(recyclerview.context,RecyclerView.VERTICAL,false)
        }
    }

    /**
     * 配置SwipeRefreshLayout
     */
    private fun initSwipeRefreshLayout() {
        swiperefreshlayout.setOnRefreshListener(mOnRefreshListener)
        swiperefreshlayout.setupDefaultColors()
    }

    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            // With page back at 1, showLoading shows the spinner and the response clears the old
            // items.
            page = 1
           search()
        }
    }

    override fun showLoading() {
        // The spinner is only forced on for first-page loads; later pages rely on the adapter's
        // load-more footer.
        if (page == 1 && !swiperefreshlayout.isRefreshing){
            swiperefreshlayout.isRefreshing = true
        }
    }

    override fun hideLoading() {
        if (swiperefreshlayout.isRefreshing) {
            swiperefreshlayout?.isRefreshing = false
        }
        // With last_page 3, loading pages 1 and 2 skips this, and after page 3 loadMoreEnd(false)
        // stops further load-more; a single-page result ends it at once.
        if (page>=lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    private fun search() {
        mPresenter?.getActivity()
    }

    override fun onGetActivitySuccess(bean: ActivityBean) {
        lastPage = bean?.last_page ?: 1
        if (page == 1) {
            data.clear()
        }
        bean?.data?.let { data.addAll(it) }

        // The whole accumulated list is passed each time, not just the new page.
        mAdapter?.setNewData(data)
        hideLoading()
    }
}
