/*
 * Shows one staff member's attendance rows for a single month. It is opened with staffId,
 * staffName, dataTime and showDataTime extras, like those built by the all-staff screen.
 * createLater reads these extras, puts the name on the toolbar and the month on right_tv, then
 * requests staffMonthCount. onStaffMonthCountSuccess replaces the list. page and lastPage control
 * the spinner and the load-more state. The shown code only ever sets them to 1.
 */
package com.yz.attend.ui

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.yz.attend.R
import com.yz.attend.adapter.MonthReportSingleAdapter
import com.yz.attend.bean.MonthCountBean
import com.yz.attend.bean.StaffMonthCountBean
import com.yz.attend.mvp.contract.MonthReportContact
import com.yz.attend.mvp.presenter.MonthReportPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import kotlinx.android.synthetic.main.activity_month_report_single.*

class MonthReportSingleActivity :
        BaseMvpActivity<MonthReportContact.View, MonthReportPresenter>(), MonthReportContact.View {

    override fun getLayoutRes(): Int {
        return R.layout.activity_month_report_single
    }

    override fun createPresenter(): MonthReportPresenter {
        return MonthReportPresenter()
    }

    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    // The all-staff callback is not used on this screen.
    override fun onMonthCountSuccess(bean: ArrayList<MonthCountBean>) {
    }


    var mAdapter: MonthReportSingleAdapter? = null

    var page: Int = 1
    var lastPage: Int = 1
    var staffName: String = ""
    var mList: ArrayList<StaffMonthCountBean> = ArrayList()

    var dataTime: String = ""
    var showDataTime: String = ""

    // -1 marks a missing extra, and the load below is skipped unless the id is positive.
    var staffId: Int = -1

    override fun createLater() {

        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, view_top)

        val intent = intent
        intent?.let {
            val bundle = it.getExtras()
            bundle?.let {
                // Each getString or getInt returns the given default when its key is absent.
                staffName = it.getString("staffName", "")
                dataTime = it.getString("dataTime", "")
                showDataTime = it.getString("showDataTime", "")
                staffId = it.getInt("staffId", -1)
            }
        }

        setToolbarNavigationTitle(toolbar)
        toolbar.setTitle(staffName)

        right_tv.text = showDataTime

        initRecyclerview()
        // When there is no valid id, no request is made and the empty view stays in place.
        if (staffId > 0) {
            mPresenter?.staffMonthCount(dataTime, staffId)
        }

    }

    private fun initRecyclerview() {

        main_refreshlayout.apply {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }

        mAdapter = MonthReportSingleAdapter()

        mAdapter?.emptyView = myEmptyView

        main_recycler_view?.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }


    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            // Resets to the first page so that showLoading and hideLoading treat the reload as a
            // first-page load.
            page = 1
            mPresenter?.staffMonthCount(dataTime,staffId)
        }
    }

    override fun onStaffMonthCountSuccess(bean: ArrayList<StaffMonthCountBean>) {

        L.e("获取到单个员工数据")
        mList = bean

        mAdapter?.setNewData(bean)

        hideLoading()
    }

    override fun showLoading() {
        // The refresh spinner is only used for the first page.
        if (page == 1) {
            if (!main_refreshlayout.isRefreshing) {
                main_refreshlayout.isRefreshing = true
            }

        }


    }

    override fun hideLoading() {
        if (main_refreshlayout.isRefreshing) {
            main_refreshlayout.isRefreshing = false
        }

        // Because page and lastPage both stay at 1, every call marks loading as complete and
        // reports that no more pages exist.
        if (page >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }


    // Reuses the empty layout from the all-staff screen and inflates a fresh copy on every access.
    private val myEmptyView: View
        get() {
            val view = LayoutInflater.from(this).inflate(R.layout.view_empty_month_report_all, null)
            return view
        }
}
