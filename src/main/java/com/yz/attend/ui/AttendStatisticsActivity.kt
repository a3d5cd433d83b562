/*
 * Shows one day's attendance summary and lets the user pick another day or open detail screens. On
 * creation it turns the current time into two forms: a compact yyyyMMdd key kept in day, and a
 * readable yyyy-MM-dd label followed by the weekday. It then asks the presenter for that day's
 * statistics. The presenter answers through onGetStatisticsDaySuccess, which stores the result in
 * bean and fills the count views and the progress bar. Click handlers read day, bean and the label
 * when tapped, so right after a new date is picked they send the new day with the previous day's
 * counts until the next result arrives.
 */
package com.yz.attend.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.yz.attend.R
import com.yz.attend.bean.StatisticsDayBean
import com.yz.attend.mvp.contract.AttendStatisticsContact
import com.yz.attend.mvp.presenter.AttendStatisticsPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_attend_statistics.*
import java.util.Date

/***
 * @notes 考勤统计
 */
class AttendStatisticsActivity : BaseMvpActivity<AttendStatisticsContact.View, AttendStatisticsPresenter>() ,AttendStatisticsContact.View{
    /**
     * Set to the date chosen in the picker; starts as the moment the activity is created.
     */
    var showData: Date = Date()
    /**
     * Day key in yyyyMMdd form, sent to the presenter and to every detail screen; empty until
     * createLater sets it.
     */
    var day = ""
    override fun getLayoutRes(): Int
        = R.layout.activity_attend_statistics

    override fun createPresenter(): AttendStatisticsPresenter {
        return AttendStatisticsPresenter()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only at creation, so dark status-bar text is set again
        // whenever the screen returns to the front.
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        //透明状态栏
        MyStatusBarUtil.setTransparent(this)
        //填充statusbar
        MyStatusBarUtil.tryImmersion(this,view_top)
        setToolbarNavigationTitle(toolbar, isShowRight = false)
        toolbar.setTitle(resources.getString(R.string.text_accendance_statistics_lanbel))
        // Listeners are registered before the first request, so taps can arrive while bean is
        // still null.
        setOnclickListener()
        //获取日期
        day=TimeUtils.getDateTimerToString(System.currentTimeMillis(), "yyyyMMdd")
        // The weekday is derived from day, set just above, so these two lines must stay in this
        // order.
        statistics_team_date_tv.text=TimeUtils.getDateTimerToString(System.currentTimeMillis(), "yyyy-MM-dd")+" " + TimeUtils.getDayOfWeek(day)
        // With a null presenter, no request is made and the views keep their layout defaults.
        mPresenter?.statisticsDay(day)
    }
    /**
     * Latest statistics from the presenter; stays null until the first success, so each handler
     * falls back to 0 for its counts.
     */
    var bean: StatisticsDayBean?=null
    private fun setOnclickListener() {
        statistics_team_date_layout.setOnClickListener {
            // Opens the date picker; choosing a date reloads everything for that day.
            showTimePicker(resources.getString(R.string.text_accendance_statistics_choose_date_lanbel))
        }
        right_tv.setOnClickListener {
            // The monthly report route gets no extras, so it does not depend on the selected day.
            ARouter.getInstance().build("/attend/activity/MonthReportAllActivity")
                    .navigation()
        }
        // Each layout from here to address_exception_layout opens the same route with its own
        // status code, title and count as value1, plus all_full as value2 and the visible date
        // label as day_str.
        statistics_late_layout.setOnClickListener {
            ARouter.getInstance().build("/attend/activity/DayReportActivity")
                    .withInt("status",2)
                    .withString("title","迟到")
                    .withString("day",day)
                    .withInt("value1",bean?.late?:0)
                    .withInt("value2",bean?.all_full?:0)
                    .withString("day_str",statistics_team_date_tv.text.toString().trim())
                    .navigation()
        }
        statistics_leave_early_layout.setOnClickListener {
            ARouter.getInstance().build("/attend/activity/DayReportActivity")
                    .withInt("status",3)
                    .withString("title","早退")
                    .withString("day",day)
                    .withInt("value1",bean?.early?:0)
                    .withInt("value2",bean?.all_full?:0)
                    .withString("day_str",statistics_team_date_tv.text.toString().trim())
                    .navigation()
        }
        statistics_missing_card_layout.setOnClickListener {
            ARouter.getInstance().build("/attend/activity/DayReportActivity")
                    .withInt("status",7)
                    .withString("title","缺卡")
                    .withString("day",day)
                    .withInt("value1",bean?.miss?:0)
                    .withInt("value2",bean?.all_full?:0)
                    .withString("day_str",statistics_team_date_tv.text.toString().trim())
                    .navigation()
        }
        neglect_work_layout.setOnClickListener {
            ARouter.getInstance().build("/attend/activity/DayReportActivity")
                    .withInt("status",8)
                    .withString("title","旷工")
                    .withString("day",day)
                    .withInt("value1",bean?.absent?:0)
                    .withInt("value2",bean?.all_full?:0)
                    .withString("day_str",statistics_team_date_tv.text.toString().trim())
                    .navigation()
        }
        statistics_ask_for_leave_layout.setOnClickListener {
            ARouter.getInstance().build("/attend/activity/DayReportActivity")
                    .withInt("status",6)
                    .withString("title","请假")
                    .withString("day",day)
                    .withInt("value1",bean?.free?:0)
                    .withInt("value2",bean?.all_full?:0)
                    .withString("day_str",statistics_team_date_tv.text.toString().trim())
                    .navigation()
        }
        device_exception_layout.setOnClickListener {
            ARouter.getInstance().build("/attend/activity/DayReportActivity")
                    .withInt("status",9)
                    .withString("title","打卡设备异常")
                    .withString("day",day)
                    .withInt("value1",bean?.facility_abnormal?:0)
                    .withInt("value2",bean?.all_full?:0)
                    .withString("day_str",statistics_team_date_tv.text.toString().trim())
                    .navigation()
        }
        address_exception_layout.setOnClickListener {
            ARouter.getInstance().build("/attend/activity/DayReportActivity")
                    .withInt("status",10)
                    .withString("title","打卡地点异常")
                    .withString("day",day)
                    .withInt("value1",bean?.address_abnormal?:0)
                    .withInt("value2",bean?.all_full?:0)
                    .withString("day_str",statistics_team_date_tv.text.toString().trim())
                    .navigation()
        }

        punch_the_clock_detail_layout.setOnClickListener {
            // Only a holiday value of exactly 1 blocks the detail screen; a null bean compares as
            // not 1, so the screen opens with zero counts.
            if (bean?.holiday!=1){
                ARouter.getInstance().build("/attend/activity/DayReportDetailsActivity")
                        .withString("day",day)
                        .withInt("value1",bean?.full?:0)
                        .withInt("value2",bean?.all_full?:0)
                        .withString("day_str",statistics_team_date_tv.text.toString().trim())
                        .navigation()
            }else{
                // Shown instead of navigating when the loaded day is marked as a holiday.
                showMsg("今日休假，无打卡明细")
            }
        }
    }

    override fun onGetStatisticsDaySuccess(beans: StatisticsDayBean) {
        loge("AAAA","bean=$bean")
        // Stored before the views are filled, so later taps send these counts.
        bean = beans
       statistics_late_tv.text=beans.late.toString()
       statistics_leave_early_tv.text=beans.early.toString()
        statistics_missing_card_tv.text=beans.miss.toString()
        statistics_free_tv.text=beans.free.toString()
        neglect_work_tv.text=beans.absent.toString()
        device_exception_tv.text=beans.facility_abnormal.toString()
        address_exception_tv.text=beans.address_abnormal.toString()
        statistics_team_full_tv.text=beans.full.toString()
        // The total appears as "/N" beside the full count: full 18 and all_full 20 read as 18 /20.
        statistics_team_all_tv.text="/"+beans.all_full
        // max is set before progress because ProgressBar clamps progress to the current max; with
        // max 20 and progress 18 the bar is 90% filled.
        statistics_team_pb.max=beans.all_full
        statistics_team_pb.progress=beans.full
    }
    private fun showTimePicker(title:String){
        // The keyboard is hidden first so it does not cover the picker.
        InputUtils.hidenInput(mActivity)
        // The type flags show only the year, month and day columns, so only the date part of the
        // chosen Date feeds the day key.
        TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            showData=date
            // Rebuilds day and the label the same way as createLater, then requests the new day;
            // bean keeps the old counts until the callback replaces them.
            day=TimeUtils.getDateTimerToString(date.getTime(), "yyyyMMdd")
            statistics_team_date_tv.text=TimeUtils.getDateTimerToString(date.getTime(), "yyyy-MM-dd")+" " + TimeUtils.getDayOfWeek(day)
            this.mPresenter!!.statisticsDay(day);
        }).setType(booleanArrayOf(true, true, true, false, false, false)).setupDefault().build().apply {
            // The title passed in by the date layout's click handler becomes the picker's header.
            setTitleText(title)
            show(true)
        }
    }

}
