/*
 * Shows a paged list of interview records with pull-to-refresh and load-more, all loaded through
 * the presenter's getApplyResume. The shared page and lastPage fields decide two things: whether a
 * response replaces or extends the list, and when load-more stops. Adapter callbacks either open
 * the send-offer screen for result code 111 or ask the presenter for a status change. Both of
 * those paths, like a pull-to-refresh, reset page to 1 and reload. createLater sets up the adapter
 * before the first request because hideLoading and onApplyResumeSuccess both use the lateinit
 * mAdapter.
 */
package com.yz.enterprise.ui.main.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.enterprise.R
import com.yz.enterprise.adapter.InterviewManageAdapter
import com.yz.enterprise.bean.InterviewBaan
import com.yz.enterprise.bean.InterviewData
import com.yz.enterprise.mvp.contract.InterviewManageContact
import com.yz.enterprise.mvp.presenter.InterviewManagePresenter
import kotlinx.android.synthetic.main.activity_interview_manage.*

/**
 * 邀约面试管理
 */
class InterviewManageActivity : BaseMvpActivity<InterviewManageContact.View, InterviewManagePresenter>(), InterviewManageContact.View {
    override fun useRealm() = true

    override fun getLayoutRes() = R.layout.activity_interview_manage

    override fun createPresenter() = InterviewManagePresenter()

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, isShowLine = false)
        toolbar.setTitle("面试管理")
        initSwipeRefreshLayout()
        initRecycle()
        // page is still 1 here, so the first response replaces the adapter data rather than
        // appending.
        mPresenter!!.getApplyResume(page)
    }

    /**
     * 下拉刷新监听
     */
    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            // Resetting page before the request makes onApplyResumeSuccess call setNewData instead
            // of addData.
            page = 1
            mPresenter?.getApplyResume(page)
        }
    }
    private lateinit var mAdapter: InterviewManageAdapter
    var page = 1
    // Holds last_page from the latest response, for example with page 3 and lastPage 3 hideLoading
    // ends load-more.
    var lastPage = 1
    private fun initSwipeRefreshLayout(){
        swipe_refreshlayout.run {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }
    }

    private fun initRecycle() {
        mAdapter = InterviewManageAdapter(realmManager.localInstance)
        mAdapter.run {
            setOnLoadMoreListener({
                // page is advanced before the request, so the response arrives with page above 1
                // and is appended.
                page += 1
                mPresenter?.getApplyResume(page)
            }, recycler_2_view)
            setOnItemClickListener { adapter, view, position ->
                val item = mAdapter.getItem(position)
            }
        }

        mAdapter.setEmptyView(
            R.layout.view_empty_enterprise_interview,
            swipe_refreshlayout
        )

        recycler_2_view.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            mAdapter.setViewCheckListener(object : InterviewManageAdapter.OnItemClickListener {
                override fun onViewCheck(type: Int, data: InterviewData) {
                    // Sending an offer opens another screen with request code 111, while every
                    // other type goes straight to the presenter as a status change keyed by the
                    // record id as a string.
                    if (type == InterviewManageAdapter.Config.TYPE_SEND_OFFER) {
                        ARouter.getInstance().build("/enterprise/activity/send_offer")
                            .withInt("resume_id", data.id)
                            .withString("email", data.email)
                            .withString("name", data.name)
                            .navigation(mActivity, 111)
                    } else {
                        mPresenter?.resumeStat(data.id.toString(), type)
                    }
                }
            })
        }
    }

    override fun hideLoading() {
        // Also called directly from onApplyResumeSuccess, it stops the refresh spinner, completes
        // the current load-more, and once page reaches lastPage marks the end so no further
        // load-more fires.
        if (swipe_refreshlayout.isRefreshing) {
            swipe_refreshlayout?.isRefreshing = false
        }
        mAdapter.loadMoreComplete()
        if (page >= lastPage) {
            mAdapter.loadMoreEnd(false)
        }
    }

    override fun showLoading() {
        // Only a first-page load shows the refresh spinner, while later pages rely on the
        // adapter's load-more footer.
        if (page == 1 && !swipe_refreshlayout.isRefreshing) {
            swipe_refreshlayout.isRefreshing = true
        }
    }

    override fun onApplyResumeSuccess(list: InterviewBaan) {
        lastPage = list.last_page

        // A later page whose data is null adds nothing but still runs hideLoading, so paging can
        // still end.
        if (page == 1) {
            mAdapter.setNewData(list.data)
        } else {
            list.data?.also {
                mAdapter.addData(it)
            }
        }
        hideLoading()
    }

    override fun onLibraryAaddSuccess(info: String) {
        showMsg(info)
        // A status change reloads the list from page 1.
        page = 1
        mPresenter?.getApplyResume(page)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list reloads only when both the request code and the result code are 111.
        if (requestCode == 111 && requestCode == resultCode) {
            page = 1
            mPresenter?.getApplyResume(page)
        }
    }

}
