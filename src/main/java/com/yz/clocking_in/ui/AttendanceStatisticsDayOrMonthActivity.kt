/*
 * Shows an attendance statistics list for a day (type 1) or a month (any other type), filtered by
 * a status code, using the presenter for data. createLater reads type, status and day from the
 * intent extras, sets the title and header, wires the list, and asks for data. Pull-to-refresh,
 * load-more and the month picker all call the same presenter request with the shared type, status
 * and day. The result comes back through onGetStatisticsDayStatusDetailSuccess, which uses page to
 * choose between replacing and appending. That method then calls hideLoading, which compares page
 * with lastPage to end paging.
 */
package com.yz.clocking_in.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.clocking_in.R
import com.yz.clocking_in.adapter.AttendanceStaticsticsDayDetailAdapter
import com.yz.clocking_in.bean.StatisticsDayStatusDetailBean
import com.yz.clocking_in.mvp.contract.AttendanceStatisticsDayStatusDetailContact
import com.yz.clocking_in.mvp.presenter.AttendanceStatisticsDayStatusDetailPresenter
import kotlinx.android.synthetic.main.activity_attendance_statistics_day_or_month.*

class AttendanceStatisticsDayOrMonthActivity :
        BaseMvpActivity<AttendanceStatisticsDayStatusDetailContact.View,
                AttendanceStatisticsDayStatusDetailPresenter>(), AttendanceStatisticsDayStatusDetailContact.View {

    // 1 selects the daily report; any other value is treated as monthly in the title, header,
    // picker and empty view.
    var type = 0
    var mAdapter: AttendanceStaticsticsDayDetailAdapter? = null

    override fun createPresenter() = AttendanceStatisticsDayStatusDetailPresenter()

    override fun getLayoutRes(): Int = R.layout.activity_attendance_statistics_day_or_month

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, isShowRight = false)
        if (intent!=null&&intent.extras!=null){
            // Missing extras leave type, status and day at their field defaults, so the request
            // below still runs with those values.
            type = intent.extras!!.getInt("type")
            status = intent.extras!!.getInt("status")
            day = intent.extras!!.getString("day", "")
            if (type == 1){
                day_str = intent.extras!!.getString("day_str","")
            }else{
                // In monthly mode the header is rebuilt from day as a year-month string instead of
                // coming from the extras.
                day_str = TimeUtils.getDateTimerToString(TimeUtils.getStringToDateTimer(day),"yyyy年MM月")
            }
        }
        toolbar.setTitle(if (type == 1) "日报" else "月报")
        attendance_statistics_day_detail_day_tv.text = day_str
        setOnclickListener()
        initRecyclerview()
        // lists starts as an empty list, so the first request always runs on creation.
        if (lists == null || lists!!.size <= 0) {
            mPresenter!!.statisticsDayStatusDetail(type, status, day)
        }
    }


    /**
     * 初始化recyclerview
     */
    private fun initRecyclerview() {
        main_refreshlayout.setOnRefreshListener(mOnRefreshListener) // 下拉刷新
        main_refreshlayout.setupDefaultColors()// 设置颜色
        mAdapter = AttendanceStaticsticsDayDetailAdapter(realmManager.localInstance)
        mAdapter?.let {
            // Type must be set before the adapter binds rows, since the adapter is given it here
            // and nowhere else.
            it.setType(type)
            // Load-more bumps page first, so the success callback sees page > 1 and appends rather
            // than replaces.
            it.setOnLoadMoreListener({
                // 加载更多
                page += 1
                mPresenter!!.statisticsDayStatusDetail(type, status, day)
            }, main_recycler_view)
            it.setViewCheckListener(object:AttendanceStaticsticsDayDetailAdapter.OnItemClickListener{
                override fun onViewCheck(data: StatisticsDayStatusDetailBean) {
                }
            })
            // Only codes 2 to 6 set a label; any other status leaves the adapter's label unset.
            when(status){
                2->it.setStatus("迟到")
                3->it.setStatus("早退")
                4->it.setStatus("异常")
                5->it.setStatus("缺卡")
                6->it.setStatus("请假")
            }
            it.emptyView = myEmptyView
        }
        main_recycler_view.adapter = mAdapter
        main_recycler_view.layoutManager = LinearLayoutManager(main_recycler_view.context, LinearLayoutManager.VERTICAL, false)
    }

    // Each read inflates a new view, whose message depends on type at that moment.
    private val myEmptyView: View
        get() {
            val view = LayoutInflater.from(this).inflate(R.layout.item_attendance_statistics_day_detail_empty, null)
            val contentTv = view?.findViewById<TextView>(R.id.ic_attendance_statistics_day_detail_empty_tv)
            if (type == 1) {
                contentTv?.text = "完美的一天，无缺勤异常，请继续保持!"
            } else {
                contentTv?.text = "本月暂无数据"
            }
            return view!!
        }

    override fun showLoading() {
        // Only the first page shows the refresh spinner, so load-more pages do not also trigger
        // it.
        if (page == 1 && !main_refreshlayout.isRefreshing) {
            main_refreshlayout.isRefreshing = true
        }
    }

    override fun hideLoading() {
        if (main_refreshlayout.isRefreshing) {
            main_refreshlayout.isRefreshing = false
        }
        // Success sets lastPage to 1 and page is never below 1, so this holds after every success
        // and load-more is closed each time.
        if (page >= lastPage) {
            // 加载完成
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }

    /**
     * 刷新监听。
     */
    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            // Refresh starts again from page 1, so the next result replaces the adapter data.
            page = 1
            mPresenter!!.statisticsDayStatusDetail(type, status, day)
        }
    }

    override fun onGetStatisticsDayStatusDetailSuccess(list: ArrayList<StatisticsDayStatusDetailBean>) {
        lists = list
        // lastPage is set before hideLoading runs, which reads it to decide whether paging ends.
        lastPage = 1
        if (page == 1) {
            // 第一页
            mAdapter?.setNewData(list)
        } else {
            // 其他页
            if (list != null)
                // Pages after the first are added onto the adapter's existing data.
                mAdapter?.data?.addAll(list)
        }
        hideLoading()
    }

    /**
     * 设置点击事件
     */
    fun setOnclickListener(){
        // Only monthly mode opens the date picker; in daily mode a tap does nothing.
        if (type == 1){
            attendance_statistics_day_detail_day_tv.setOnClickListener {
                 // 不可选择日期
            }
        }else{
            attendance_statistics_day_detail_day_tv.setOnClickListener {
                var label = resources.getString(R.string.text_accendance_statistics_choose_date_lanbel)
                showTimePicker(label)
            }
        }
    }

    /**
     * 日期选择器
     */
    private fun showTimePicker(title: String) {
        InputUtils.hidenInput(mActivity)
        val pvTime = TimePickerBuilder(this,
                OnTimeSelectListener { date, _ ->
                    val temp = TimeUtils.getDateTimerToString(date.time,"yyyy年MM月")
                    attendance_statistics_day_detail_day_tv.text = temp
                    // The picked month is stored as yyyyMMdd for the request, while the header
                    // shows only year and month.
                    day = TimeUtils.getDateTimerToString(date.time,"yyyyMMdd")
                    mPresenter!!.statisticsDayStatusDetail(type, status, day)
                })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setupDefault()
                .build()
        pvTime.setTitleText(title)
        pvTime.show(true)
    }

    // Holds the last result list; createLater checks it to decide whether to fetch.
    var lists:ArrayList<StatisticsDayStatusDetailBean>? = arrayListOf()
    var page = 1
    var lastPage = 1
    var day = ""
    var day_str = ""
    // Defaults to 2 when no extras are given.
    var status = 2
}
