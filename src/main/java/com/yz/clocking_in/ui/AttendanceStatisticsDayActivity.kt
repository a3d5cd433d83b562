/*
 * Shows one day's attendance statistics in a list with pull-to-refresh, for the day passed in the
 * intent extras "day" and "day_str". createLater reads those extras, wires the click handlers and
 * the list, then asks the presenter for that day's details. Pull-to-refresh, load-more and the
 * date picker all call statisticsDayAllDetail with the current day. Results arrive in
 * onGetStatisticsDayAllDetailSuccess, which fills the adapter and calls hideLoading. Those
 * callbacks share the fields page and lastPage, which decide whether rows are replaced or appended
 * and when load-more stops.
 */
package com.yz.clocking_in.ui

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.ext.setupDefaultColors
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.clocking_in.R
import com.yz.clocking_in.adapter.AttendanceStaticsticsDayAdapter
import com.yz.clocking_in.bean.StatisticsDayAllDetailBean
import com.yz.clocking_in.mvp.contract.AttendanceStatisticsDayDetailContact
import com.yz.clocking_in.mvp.presenter.AttendanceStatisticsDayDetailPresenter
import kotlinx.android.synthetic.main.activity_attendance_statistics_day.*

/**
 * 考勤统计当日详情
 *
 */
class AttendanceStatisticsDayActivity : BaseMvpActivity<AttendanceStatisticsDayDetailContact.View,
        AttendanceStatisticsDayDetailPresenter>(), AttendanceStatisticsDayDetailContact.View {

    override fun createPresenter(): AttendanceStatisticsDayDetailPresenter = AttendanceStatisticsDayDetailPresenter()
    override fun getLayoutRes(): Int =R.layout.activity_attendance_statistics_day


    var mAdapter: AttendanceStaticsticsDayAdapter? = null  //adapter

    var staff_id: Int = 0


    // When 1, tapping the date label does nothing; any other value lets it open the date picker.
    var type = 0

    // Starts as an empty list, so the first createLater always sends a request; after a success it
    // holds the last list received.
    var lists: ArrayList<StatisticsDayAllDetailBean>? = arrayListOf()
    var page = 1
    var lastPage = 1

    // Date in yyyyMMdd form that is sent with every request; day_str is the matching text shown on
    // screen.
    var day = ""

    var day_str = ""

    // Mapped to a label in initRecyclerview: 2 late, 3 leaving early, 4 abnormal, 5 missing punch,
    // 6 on leave; any other value sets no label.
    var status = 2


    override fun createLater() {
        setToolbarNavigationTitle(toolbar)
        toolbar.setTitle("考勤统计")


        intent?.extras?.run {
            day = getString("day", "")
            day_str = getString("day_str", "")
            attendance_statistics_day_detail_day_tv.text = day_str
        }

        setOnclickListener()
        initRecyclerview()
        // 已有数据时不再请求
        if (lists == null || lists!!.size <= 0) {
            mPresenter!!.statisticsDayAllDetail(day)
        }
    }

    /**
     * 获取当日详情的数据----添加
     * @param list  StatisticsDayAllDetailBean 集合
     */
    override fun onGetStatisticsDayAllDetailSuccess(list: java.util.ArrayList<StatisticsDayAllDetailBean>) {
        lists=list

        // Set to 1 on every success, so page >= lastPage always holds in hideLoading; for example,
        // after loading page 2, 2 >= 1 ends load-more.
        lastPage = 1
        // Page 1 (first load or refresh) replaces the rows; higher pages are added to the
        // adapter's existing data.
        if (page == 1) {
            mAdapter?.setNewData(list)
        } else {
            mAdapter?.data?.addAll(list)
        }
        hideLoading()
    }

    /** 下拉刷新 */
    private val mOnRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            // Reset so that the response replaces the list instead of being appended to it.
            page = 1
            mPresenter!!.statisticsDayAllDetail(day)
        }
    }

    /**
     * 初始化话Recyclerview
     */
    private fun initRecyclerview() {

        main_refreshlayout.setOnRefreshListener(mOnRefreshListener)
        main_refreshlayout.setupDefaultColors()
        mAdapter = AttendanceStaticsticsDayAdapter(realmManager.localInstance)

        mAdapter?.run {
            // Increments page before requesting, so the response is treated as an appended page;
            // for example, page 1 becomes 2.
            setOnLoadMoreListener({ page++
                mPresenter?.statisticsDayAllDetail(day)
            }, main_recycler_view)
            setViewCheckListener(object : AttendanceStaticsticsDayAdapter.OnItemClickListener{
                override fun onViewCheck(data: StatisticsDayAllDetailBean) {
                    loge("AAAA","点我干啥"+data.toString())
                }
            })
            when (status) {
                2 -> setStatus("迟到")
                3 -> setStatus("早退")
                4 -> setStatus("异常")
                5 -> setStatus("缺卡")
                6 -> setStatus("请假")
            }
            emptyView = myEmptyView
            main_recycler_view.run {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(this.context)
            }
        }

    }


    // Inflates a new view without a parent each time it is read.
    private val myEmptyView: View
        get() = LayoutInflater.from(this).inflate(R.layout.item_attendance_statistics_day_detail_empty, null)


    override fun showLoading() {
        // Shows the refresh spinner only for the first page, and only when it is not already
        // spinning.
        if (page == 1 && !main_refreshlayout.isRefreshing)
            main_refreshlayout.isRefreshing = true
    }

    override fun hideLoading() {
        if (main_refreshlayout.isRefreshing) {
            main_refreshlayout.isRefreshing = false
        }
        if (page >= lastPage) {
            mAdapter?.loadMoreComplete()
            mAdapter?.loadMoreEnd(false)
        }
    }



    fun setOnclickListener() {

        if (type == 1) {
            attendance_statistics_day_detail_day_tv.setOnClickListener { }
        }else {
            attendance_statistics_day_detail_day_tv.setOnClickListener {
                showTimePicker(resources.getString(R.string.text_accendance_statistics_choose_date_lanbel))
            }
        }

        // Report download is not offered here; the button only shows a message pointing to the PC
        // side.
        right_tv.setOnClickListener {
            showMsg("请在PC端进行报表下载")
        }
    }

    private fun showTimePicker(title: String) {
        InputUtils.hidenInput(mActivity)

        // The picker shows year, month and day only. The chosen date is stored as yyyyMMdd for the
        // request and shown as yyyy-MM-dd followed by the weekday computed from day.
        TimePickerBuilder(this) { date, _ ->
            day = TimeUtils.getDateTimerToString(date.time, "yyyyMMdd")
            attendance_statistics_day_detail_day_tv.text = TimeUtils.getDateTimerToString(date.time, "yyyy-MM-dd") + " " +
                    TimeUtils.getDayOfWeek(day)

            mPresenter!!.statisticsDayAllDetail(day)

        }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setupDefault()
                .build()
                .apply {
                    setTitleText(title)
                    show(true)
                }
    }
}
