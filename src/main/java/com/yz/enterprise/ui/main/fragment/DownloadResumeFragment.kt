/*
 * Paged list of downloaded resumes with pull-to-refresh and load-more. The page field drives
 * everything: refresh resets it to 1, load-more increments it, and search requests that page. On
 * success, data is cleared for page 1 and appended to otherwise, then handed to the adapter.
 * lastPage from the response lets hideLoading stop load-more once the final page is shown. Tapping
 * a row opens the resume detail route.
 */
package com.yz.enterprise.ui.main.fragment

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpFragment
import com.yz.baselib.ext.setupDefaultColors
import com.yz.enterprise.R
import com.yz.enterprise.adapter.DownloadResumeAdapter
import com.yz.enterprise.bean.RecommendJobBean
import com.yz.enterprise.mvp.contract.DownloadResumeContact
import com.yz.enterprise.mvp.presenter.DownloadResumePresenter
import kotlinx.android.synthetic.main.fragment_download_resume.*

/**
 *
 * @ClassName: DownloadResumeFragment
 * @Description: 作用:下载简历列表
 */
class DownloadResumeFragment : BaseMvpFragment<DownloadResumeContact.View, DownloadResumePresenter>(), DownloadResumeContact.View {

    // This holds the last successful response, and createLater also uses it as a guard.
    var lists: RecommendJobBean.HrSerch? = null
    private lateinit var mAdapter: DownloadResumeAdapter
    // Page to request next; it is 1 for a fresh load or refresh.
    var page = 1
    // It starts at 1 until a response supplies the real total.
    var lastPage = 1
    // Rows from every page loaded so far, so the adapter always gets the whole list.
    var data: ArrayList<RecommendJobBean.HrSerchData> = arrayListOf()


    override fun getLayoutRes(): Int {
        return R.layout.fragment_download_resume
    }

    override fun useRealm(): Boolean {
        return true
    }

    override fun createPresenter(): DownloadResumePresenter {
        return DownloadResumePresenter()
    }

    override fun onGetResumeListSuccess(list: RecommendJobBean.HrSerch) {
        lists = list
        lastPage = list.pages.last_page
        // For example, a refresh sets page to 1, so old rows are dropped. Loading page 2 keeps
        // page 1's rows and appends the new ones.
        if (page == 1) {
            data.clear()
        }
        list.datas.forEach {
            data.add(it)
        }
        mAdapter.setNewData(data)
        hideLoading()
    }


    override fun createLater() {
        // Once a response has arrived, a repeated createLater skips setup and the refetch.
        if (lists != null) return
        initRecycle()
        initSwipeRefreshLayout()
        page = 1
        search()
        Handler().postDelayed({
        }, 50)
    }

    fun search() {
        // Every filter argument is empty, so only page changes between requests.
        getMPresenter()?.getResumeList("", "", "", "", "", "", "", "", "", "", page)
    }

    private val mOnRefreshListener: SwipeRefreshLayout.OnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            search()
        }
    }

    private fun initSwipeRefreshLayout() {
        swipe_refreshlayout.setOnRefreshListener(mOnRefreshListener)
        swipe_refreshlayout.setupDefaultColors()
    }

    private fun initRecycle() {
        mAdapter = DownloadResumeAdapter(getRealmManager().localInstance)
        mAdapter.setOnLoadMoreListener({
            // Pages advance before the request, for example from 2 to 3. The success callback then
            // appends page 3's rows.
            page++
            search()
        }, recycler_view)
        mAdapter.setViewCheckListener(object : DownloadResumeAdapter.OnItemClickListener {
            override fun onViewCheck(type: Int, data: RecommendJobBean.HrSerchData) {
                // The tapped row's id is sent along with the fixed type 2.
                ARouter.getInstance()
                    .build("/enterprise/activity/resume_detail")
                    .withInt("id", data.id)
                    .withInt("type", 2)
                    .navigation()
            }
        })
        mAdapter.setEmptyView(R.layout.view_empty_enterprise_download_resume, recycler_view)
        recycler_view.adapter = mAdapter
        recycler_view.layoutManager = LinearLayoutManager(recycler_view.context, LinearLayoutManager.VERTICAL, false)
    }

    override fun showLoading() {
        // The swipe spinner shows only for the first page. Later pages rely on the adapter's
        // load-more footer.
        if (page == 1) {
            if (!swipe_refreshlayout.isRefreshing) {
                swipe_refreshlayout.isRefreshing = true
            }
        }
    }

    override fun hideLoading() {
        if (swipe_refreshlayout.isRefreshing) {
            swipe_refreshlayout?.isRefreshing = false
        }
        // For example, with lastPage 3, this is true after page 3 loads. The adapter is then told
        // there are no more pages, so load-more stops requesting.
        if (page >= lastPage) {
            mAdapter.loadMoreComplete()
            mAdapter.loadMoreEnd(false)
        }

    }
}
