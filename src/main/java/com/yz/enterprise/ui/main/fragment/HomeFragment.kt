/*
 * Shows the company's job postings as a paged, searchable list and turns list and button actions
 * into presenter requests, whose results come back through the HomeContact.View callbacks. A list
 * load starts in createLater, on pull-to-refresh, on load-more, on a search action and after most
 * job changes, and each one ends in onGetJobListSuccess and hideLoading. The page, lastPage and
 * search fields are shared by all these paths. Posting a job runs as a chain: postJob, then
 * onWhetherIssueJobSuccess, then onGetSuccess, then the release screen, whose result 111 reloads
 * the list. The isHttpLoading flag decides whether the base-class loading view or the swipe
 * spinner is shown.
 */
package com.yz.enterprise.ui.main.fragment

import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpFragment
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.SoftKeyboardUtil
import com.yz.enterprise.R
import com.yz.enterprise.adapter.HomeAdapter
import com.yz.enterprise.bean.CompanyData
import com.yz.enterprise.bean.RecommendJobBean
import com.yz.enterprise.mvp.contract.HomeContact
import com.yz.enterprise.mvp.presenter.HomePresenter
import com.yz.enterprise.ui.main.RecruitMainActivity
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class HomeFragment : BaseMvpFragment<HomeContact.View, HomePresenter>(), HomeContact.View {

    private var companyData: CompanyData? = null
    var dialog: Dialog? = null

    /**
     * Holds the latest list response; once it is non-null, createLater returns at once without
     * setting up again.
     */
    var lists: RecommendJobBean.JobList? = null
    private var page = 1
    /**
     * Set from pages.last_page on each list response; hideLoading compares page against it to stop
     * load-more.
     */
    private var lastPage = 1
    private lateinit var mAdapter: HomeAdapter
    private var search = ""
    /**
     * Set only by postJob, so the company checks use the base loading view; hideLoading clears it
     * every time.
     */
    private var isHttpLoading = false

    override fun getLayoutRes(): Int {
        return R.layout.fragment_home
    }

    override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    override fun createLater() {
        if (lists != null)
            return
        // mAdapter is lateinit and is assigned in initRecycle below; the list callback and
        // hideLoading both use it.
        mPresenter!!.getJobList("", page)
        initSwipeRefreshLayout()
        initRecycle()
        setEditSearch(serch_job_et)
        right_tv.setOnClickListener {
            postJob()
        }
        delete_serch_text_iv.setOnClickListener {
            // Only the field and the search term are cleared; no reload runs until the next
            // refresh, load-more or search.
            search = ""
            serch_job_et.text = Editable.Factory.getInstance().newEditable(search)
        }

        left_tv.setOnClickListener {
            activity?.finish()
        }

        if (activity is RecruitMainActivity) {
            if ((activity as RecruitMainActivity).needPostJob()) {
                // post defers postJob to a later main-thread pass, after createLater has finished
                // wiring the views.
                right_tv.post {
                    postJob()
                }
            }
        }
    }

    private fun postJob() {
        isHttpLoading = true
        mPresenter?.whetherIssueJob()
    }

    private fun gotoReleaseRecruitment() {
        mPresenter?.getCompany()
    }

    private fun toReleaseRecruitment() {

        // Only companies in state 3 or 2 may publish a job
        if ((companyData?.state != 3) && (companyData?.state != 2)) {
            showMsg(resources.getString(R.string.text_please_authentication_company_label))
            return
        }

        val postcard = ARouter.getInstance().build("/enterprise/activity/main_release_recruitment")
        // completion resolves the route to its destination class, so a plain Intent can be started
        // for a result from this fragment.
        LogisticsCenter.completion(postcard)
        val intent = Intent(context, postcard.destination)

        companyData?.let {
            intent.putExtra("company_data", companyData as Serializable)
        }

        // onActivityResult reloads the list only when the result code is also 111.
        startActivityForResult(intent, 111)

    }


    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            mPresenter?.getJobList(search, 1)
        }
    }

    private fun initSwipeRefreshLayout() {
        home_refreshlayout.run {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }
    }

    private fun initRecycle() {

        mAdapter = HomeAdapter(realmManager.localInstance)
        // page grows before the request, e.g. 1 becomes 2, so the response is appended rather than
        // replacing the data.
        mAdapter.setOnLoadMoreListener({
            page++
            mPresenter?.getJobList(search, page)
        }, recycler_2_view)

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
        }
        mAdapter.setEmptyView(R.layout.view_empty_enterprise_home, home_refreshlayout)
        recycler_2_view.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        // Only the job id is sent. Pause and open share setStar, and help-wanted and its cancel
        // share setState. Editing opens the release route with job_id and request code 111.
        mAdapter.setViewCheckListener(object : HomeAdapter.OnItemClickListener {
            override fun onViewCheck(type: Int, data: RecommendJobBean.Data) {

                if (type == mAdapter.type_refresh)
                    mPresenter!!.refreshJob(data.id.toString())
                else if (type == mAdapter.type_delete)
                    mPresenter!!.deleteJob(data.id.toString())
                else if (type == mAdapter.type_pause)
                    mPresenter!!.setStar(data.id.toString())
                else if (type == mAdapter.type_open)
                    mPresenter!!.setStar(data.id.toString())
                else if (type == mAdapter.type_edit_job)
                    ARouter.getInstance()
                            .build("/enterprise/activity/main_release_recruitment")
                            .withInt("job_id", data.id)
                            .navigation(activity, 111)

                else if (type == mAdapter.type_help_wanted) {
                    mPresenter!!.setState(data.id.toString())
                } else if (type == mAdapter.type_cancel_help_wanted) {
                    mPresenter!!.setState(data.id.toString())
                }
            }

        })
    }

    override fun showLoading() {
        if (isHttpLoading) {
            super.showLoading()
        } else {
            // Load-more pages (page > 1) show no spinner; the adapter footer covers them.
            if (page == 1) {
                if (!home_refreshlayout.isRefreshing)
                    home_refreshlayout.isRefreshing = true
            }
        }
    }

    override fun hideLoading() {
        if (isHttpLoading) {
            super.hideLoading()
        } else {
            if (home_refreshlayout.isRefreshing)
                home_refreshlayout.isRefreshing = false
            mAdapter.loadMoreComplete()
            // With lastPage 3, reaching page 3 calls loadMoreEnd(false), so no further pages are
            // requested.
            if (page >= lastPage) {
                mAdapter.loadMoreEnd(false)
            }
        }
        isHttpLoading = false
    }

    /**
     * Page 1 replaces the adapter data and later pages append. hideLoading is called here directly
     * to reset the spinner and load-more state.
     */
    override fun onGetJobListSuccess(list: RecommendJobBean.JobList) {
        lists = list
        lastPage = list.pages.last_page
        if (page == 1) {
            mAdapter.setNewData(lists!!.datas)

        } else {
            lists?.datas?.let {
                mAdapter.addData(it)
            }
        }
        hideLoading()
    }

    /** 设置搜索监听 */
    private fun setEditSearch(edittext: EditText) {
        // Only the GO and SEARCH actions are consumed (true). They store the trimmed text as the
        // search term and reload from page 1.
        edittext.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                (SoftKeyboardUtil.hideSoftKeyboard(context!!, edittext))
                search = edittext.text.toString().trim()
                page = 1
                mPresenter?.getJobList(search, page)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Second step of the post-job chain: the fetched company is stored before its state is
     * checked.
     */
    override fun onGetSuccess(info: CompanyData) {
        companyData = info
        toReleaseRecruitment()
    }

    override fun onWhetherIssueJobSuccess() {
        gotoReleaseRecruitment()
    }

    override fun onSetStateSuccess(str: String) {
        showMsg(str)
        // Status changes reload from page 1 so the list shows the new state.
        page = 1
        mPresenter?.getJobList(search, page)
    }

    override fun onSetStarSuccess(str: String) {
        showMsg(str)

        page = 1
        mPresenter?.getJobList(search, page)
    }

    override fun onDeleteJobSuccess(str: String) {
        showMsg(str)

        page = 1
        mPresenter?.getJobList(search, page)
    }

    override fun onRefreshSuccess(str: String) {
        // Unlike the other actions, a refresh only shows the message and does not reload the list.
        showMsg(str)
    }

    override fun useEventBus(): Boolean {
        // Returning true has the base class handle EventBus registration, so onMessage receives
        // String events.
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: String) {
        loge("HomeFragment 收到event消息：$event")
        // Any String event reloads the list from the first page with the current search.
        page = 1
        mPresenter?.getJobList(search, page)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111 && resultCode == 111) {
            page = 1
            mPresenter?.getJobList(search, page)
        }
    }

    override fun useRealm(): Boolean {
        // Returning true gives access to realmManager.localInstance, which initRecycle passes to
        // the adapter.
        return true
    }
}
