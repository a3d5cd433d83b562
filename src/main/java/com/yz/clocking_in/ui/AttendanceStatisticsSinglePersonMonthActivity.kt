/*
 * Shows one staff member's attendance details for a chosen month in a swipe-refresh list. The
 * staff id, name and a yyyyMMdd day come in through the launching intent's extras.
 * Pull-to-refresh, load-more and the month picker all ask the presenter for the same day and staff
 * id. Results come back through onGetStatisticsMonthAllDetailBeanSuccess, which either replaces or
 * extends the adapter data depending on page. The spinner and load-more footer are driven by page
 * and lastPage.
 */
package com.yz.clocking_in.ui

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.clocking_in.R
import com.yz.clocking_in.adapter.AttendanceStaticsticsSingPersonMonthAdapter
import com.yz.clocking_in.bean.statisticsMonthAllDetailBean
import com.yz.clocking_in.mvp.contract.AttendanceSingPersionMonthContact
import com.yz.clocking_in.mvp.presenter.AttendanceSingPersionMonthPresenter
import kotlinx.android.synthetic.main.activity_attendance_statistics_sing_persion_month.*

class AttendanceStatisticsSinglePersonMonthActivity: BaseMvpActivity<AttendanceSingPersionMonthContact.View, AttendanceSingPersionMonthPresenter>(),
        AttendanceSingPersionMonthContact.View {

    var mAdapter: AttendanceStaticsticsSingPersonMonthAdapter? = null
    // Starts as an empty list, so the check in createLater triggers the first fetch; each
    // successful response replaces it.
    var lists: ArrayList<statisticsMonthAllDetailBean>? = arrayListOf()
    // Only steers how a response is merged: 1 replaces the adapter data, anything higher appends.
    // It is not sent with the request.
    var page = 1
    var lastPage = 1

    var day = ""
    var day_str = ""
    var staffId = ""
    var staffName = ""
    // Resets page to 1 so the refreshed response replaces the list instead of being appended.
    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            page = 1
            mPresenter!!.statisticsMonthAllDetail(day, staffId)
        }
    }


    override fun onGetStatisticsMonthAllDetailBeanSuccess(list: ArrayList<statisticsMonthAllDetailBean>) {
        lists = list
        // Resetting lastPage to 1 on every response makes hideLoading's page >= lastPage test true
        // for any page of 1 or more. The load-more footer is therefore ended after each response.
        lastPage = 1

        if (page == 1) {
            mAdapter?.setNewData(list)
        } else {
            if (null != list) {
                mAdapter?.data?.addAll(list)
            }
        }
        // Clears the spinner and settles the load-more footer once the data is in the adapter.
        hideLoading()
    }


    override fun createPresenter(): AttendanceSingPersionMonthPresenter {
        return AttendanceSingPersionMonthPresenter()
    }

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, isShowLine = false)
        // Without extras, staffId, staffName, day and day_str all stay empty strings. The title
        // and month label are then blank.
        if (intent != null && intent.extras != null) {
            staffId = intent.extras!!.getString("staffId", "")
            staffName = intent.extras!!.getString("staffName", "")
            day = intent.extras!!.getString("day", "")
            // Re-formats the incoming yyyyMMdd "day" extra into a year-month label; an empty or
            // unparseable value shows the current month.
            day_str = TimeUtils.getDateTimerToString(TimeUtils.getStringToDateTimer(day, "yyyyMMdd"), "yyyy年MM月")
            time_tv.text = day_str
        }
        toolbar.setTitle(staffName)
        time_tv.text = day_str
        setOnclickListener()
        initRecyclerview()
        // Fetches only while nothing is loaded yet.
        if (lists == null || lists!!.size < 1)
            mPresenter!!.statisticsMonthAllDetail(day, staffId)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_attendance_statistics_sing_persion_month
    }

    private fun initRecyclerview() {
        main_refreshlayout.run {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }
        AttendanceStaticsticsSingPersonMonthAdapter(realmManager.localInstance).apply {
            mAdapter = this
            // Each scroll to the end raises page, so the next response is appended to the current
            // rows.
            setOnLoadMoreListener({
                page = ++page
                mPresenter!!.statisticsMonthAllDetail(day, staffId)
            }, main_recycler_view)

            setViewCheckListener(object :AttendanceStaticsticsSingPersonMonthAdapter.OnItemClickListener{
                override fun onViewCheck(data: statisticsMonthAllDetailBean) {
                    // Tapping a row only logs the item.
                    loge("AAAA","点我干啥" + data)
                }

            })
            setEmptyView(getMyEmptyView())

        }
        main_recycler_view.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    private fun getMyEmptyView(): View {
        // Inflated with no parent, so the adapter decides where the empty view is placed.
        return LayoutInflater.from(this).inflate(R.layout.item_attendance_statistics_sing_persion_month_empty, null)
    }

    override fun showLoading() {
        // The spinner is shown only for a first-page load and is not restarted if the user already
        // pulled to refresh.
        if (page == 1 && !main_refreshlayout.isRefreshing) main_refreshlayout.isRefreshing = true
    }

    override fun hideLoading() {

        if (main_refreshlayout.isRefreshing) main_refreshlayout.isRefreshing = false
        // On the last known page, the load-more footer is closed with loadMoreEnd(false).
        if (page >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }


    fun setOnclickListener() {
        time_layout.setOnClickListener {
            val msg = resources.getString(R.string.text_accendance_statistics_choose_date_lanbel)
            showTimePicker(msg)
        }
        right_tv.setOnClickListener {
            // The report button only shows a hint to download reports from a PC.
            showMsg("请在PC端进行报表下载")
        }
    }

    /**
     * 日期选择
     */
    private fun showTimePicker(title: String) {

        InputUtils.hidenInput(mActivity)
        // A picked date is stored as yyyyMMdd in day and as a year-month label in time_tv. That
        // month is then requested for the same staffId.
        val pvTime: TimePickerView = TimePickerBuilder(this) { date, v ->
            day = TimeUtils.getDateTimerToString(date.time, "yyyyMMdd")
            time_tv.text = TimeUtils.getDateTimerToString(date.time, "yyyy年MM月")
            mPresenter!!.statisticsMonthAllDetail(day,staffId)
        }
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setupDefault().build()
        pvTime.setTitleText(title)
        pvTime.show(true)

    }

}
