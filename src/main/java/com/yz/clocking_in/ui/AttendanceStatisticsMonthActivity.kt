/*
 * Shows one month's attendance statistics as a paged list, with a month picker and links to each
 * person's monthly detail. The "day" extra sets dataTime, which is shown as a year-month label and
 * passed to the presenter. Results come back through onGetStatisticsMonthSuccess. The page and
 * lastPage fields are shared by pull-to-refresh, load-more and hideLoading. Choosing a month in
 * the picker replaces dataTime and requests that month again.
 */
package com.yz.clocking_in.ui

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.clocking_in.R
import com.yz.clocking_in.adapter.AttendanceStaticsticsMonthAdapter
import com.yz.clocking_in.bean.StatisticsMonthBean
import com.yz.clocking_in.mvp.contract.AttendanceStatisticsMonthContact
import com.yz.clocking_in.mvp.presenter.AttendanceStatisticsMonthPresenter
import kotlinx.android.synthetic.main.activity_attendance_statistics_month.*

import java.util.ArrayList

/**
 * 月统计
 */
class AttendanceStatisticsMonthActivity : BaseMvpActivity<AttendanceStatisticsMonthContact.View, AttendanceStatisticsMonthPresenter>(), AttendanceStatisticsMonthContact.View{

    var mAdapter: AttendanceStaticsticsMonthAdapter?=null
    var type = 0
    var lists = ArrayList<StatisticsMonthBean>()
    /**
     * Starts at 1. Load-more increments it and pull-to-refresh resets it to 1. A value of 1 means
     * the next result replaces the list instead of being appended.
     */
    var page = 1
    var lastPage = 1
    /**
     * A yyyyMMdd string. It is sent to the presenter and forwarded to the detail screen, and it
     * stays empty when no "day" extra is present.
     */
    var dataTime = ""
    var day_str = ""
    override fun createPresenter(): AttendanceStatisticsMonthPresenter = AttendanceStatisticsMonthPresenter()

    override fun getLayoutRes(): Int= R.layout.activity_attendance_statistics_month

    override fun createLater() {
        setToolbarNavigationTitle(toolbar)
        toolbar.setTitle("考勤统计")
        intent?.apply {
            extras?.apply {
                dataTime = getString("day","")
                // Parses the yyyyMMdd string and reformats it to the year-month label pattern.
                day_str = TimeUtils.getDateTimerToString(TimeUtils.getStringToDateTimer(dataTime,"yyyyMMdd"),"yyyy年MM月")
                attendance_statistics_day_detail_day_tv.text = day_str
            }
        }
        setOnclickListener()
        initRecyclerview()
        // Runs after the adapter and refresh listener are set up, so the first response has an
        // adapter to fill.
        mPresenter!!.statisticsMonth(dataTime)
    }

    //初始化RecyclerView
    private fun initRecyclerview() {
        main_refreshlayout.apply {
            setOnRefreshListener(mOnRefreshListener)
            setupDefaultColors()
        }
        mAdapter = AttendanceStaticsticsMonthAdapter(mContext!!,realmManager.localInstance)
        mAdapter?.apply {
            setOnLoadMoreListener({
                // Page is raised before the request. The presenter call receives only dataTime.
                ++page
                mPresenter?.statisticsMonth(dataTime)
            }, main_recycler_view)
            setViewCheckListener(object : AttendanceStaticsticsMonthAdapter.OnItemClickListener{
                override fun onViewCheck(data: StatisticsMonthBean) {
                    ARouter.getInstance().build("/clockingIn/activity/AttendanceStatisticsSinglePersonMonthActivity")
                            .withString("staffId",data.id)
                            .withString("staffName",data.name)
                            .withString("day",dataTime)
                            .navigation()
                }
            })
            //空布局
            setEmptyView(getMyEmptyView())
        }
        main_recycler_view.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun getMyEmptyView(): View {
        return LayoutInflater.from(this).inflate(R.layout.item_attendance_statistics_month_empty,null)
    }

    override fun onGetStatisticsMonthSuccess(list: ArrayList<StatisticsMonthBean>) {
        lists = list
        lastPage = 1
        // On the first page, setNewData replaces the list. Otherwise the rows are added straight
        // into the adapter's backing list.
        if (page == 1) mAdapter?.setNewData(list)
        else if (list!=null) mAdapter?.data?.addAll(list)
        hideLoading()
    }

    override fun showLoading() {
        // Only a first-page load shows the refresh spinner, so load-more does not trigger it.
        if (page == 1 && !main_refreshlayout.isRefreshing) main_refreshlayout.isRefreshing = true
    }

    override fun hideLoading() {
        if (main_refreshlayout.isRefreshing) main_refreshlayout.isRefreshing = false
        // lastPage is set to 1 on every success and page is at least 1. For example, with page 2
        // and lastPage 1 this branch runs, so load-more is closed after each response.
        if (page>=lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    /**
     * Built lazily on first access in initRecyclerview. Resetting page before the request makes
     * the response replace the list.
     */
    private val mOnRefreshListener: SwipeRefreshLayout.OnRefreshListener by lazy {   SwipeRefreshLayout.OnRefreshListener{
            page = 1
            mPresenter!!.statisticsMonth(dataTime)
        }
    }

    fun setOnclickListener(){
        //选择日期
        attendance_statistics_day_detail_day_tv.setOnClickListener {
            val title = resources.getString(R.string.text_accendance_statistics_choose_date_lanbel)
            showTimePicker(title)
        }
        //报表导出
        right_tv.setOnClickListener {
            showMsg("请在PC端进行报表下载")
        }
    }

    private fun showTimePicker(label:String) {
        InputUtils.hidenInput(mActivity)
        // The type array enables only the year and month wheels. The selected date is stored as
        // yyyyMMdd and shown as year and month.
        val pvTime = (TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            dataTime = TimeUtils.getDateTimerToString(date.time,"yyyyMMdd")
            attendance_statistics_day_detail_day_tv.text = TimeUtils.getDateTimerToString(date.time,"yyyy年MM月")
            mPresenter!!.statisticsMonth(dataTime)

        }).setType(booleanArrayOf(true, true, false, false, false,false))).setupDefault()
                .build()
        pvTime.setTitleText(label)
        pvTime.show(true)
    }
}
