/*
 * Shows a team's attendance counts for one day or one month, lets the user switch between the two
 * modes and pick a date, and opens detail screens. The mode lives in type (1 for day, 2 for
 * month), the query key lives in day, and showData holds the last picked Date. Each mode switch or
 * date pick rewrites these fields and then asks the presenter for fresh statistics. The presenter
 * answers through onGetStatisticsDaySuccess, which fills the labels and the progress bar. Detail
 * screens receive type, day and the visible date text as ARouter extras.
 */
package com.yz.clocking_in.ui

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.StatisticsDayBean
import com.yz.clocking_in.mvp.contract.AttendanceStatisticsContact
import com.yz.clocking_in.mvp.presenter.AttendanceStatisticsPresenter
import kotlinx.android.synthetic.main.activity_attendance_statistics.*
import java.util.Date

class AttendanceStatisticsActivity : BaseMvpActivity<AttendanceStatisticsContact.View, AttendanceStatisticsPresenter>(), AttendanceStatisticsContact.View {

    /**
     * Key sent to the presenter and to the detail screens: eight digits ("yyyyMMdd") in day mode,
     * or six digits ("yyyyMM") after a month-mode pick.
     */
    var day = ""
    /**
     * 1 means day statistics and 2 means month statistics; it also decides which picker columns
     * appear and which detail route opens.
     */
    var type = 1
    //日期对象
    var showData = Date()


    override fun getLayoutRes(): Int {
        return R.layout.activity_attendance_statistics
    }

    override fun createPresenter(): AttendanceStatisticsPresenter? {
        return AttendanceStatisticsPresenter();
    }

    /**
     * Starts in day mode on today: the listeners are wired, day gets today's "yyyyMMdd" key, the
     * label shows today plus its weekday, and then the first request is sent.
     */
    override fun createLater() {
        setToolbarNavigationTitle(toolbar)
        toolbar.setTitle(resources.getString(R.string.text_accendance_statistics_lanbel))
        setOnclickListener()
        day = TimeUtils.getDateTimerToString(System.currentTimeMillis(), "yyyyMMdd")
        statistics_team_date_tv.text =
            "${TimeUtils.getDateTimerToString(
                System.currentTimeMillis(),
                "yyyy-MM-dd"
            )} ${TimeUtils.getDayOfWeek(day)}"
        // getMPresenter()!! throws if createPresenter returned null.
        getMPresenter()!!.statisticsDay(day, type)
    }

    private fun setOnclickListener() {
        statistics_team_date_layout.setOnClickListener {
            val title = resources.getString(R.string.text_accendance_statistics_choose_date_lanbel)
            showTimePicker(title)
        }

        //日
        statistics_team_sun_tv.setOnClickListener {
            type = 1
            // switchSunOrMoon sets type again and reloads the statistics with the current day
            // string; day is first rebuilt from showData in "yyyyMMdd" form, since a month-mode
            // pick leaves it as "yyyyMM".
            day = TimeUtils.getDateTimerToString(showData.time, "yyyyMMdd")
            switchSunOrMoon(true)
            statistics_team_date_tv.text =
                "${TimeUtils.getDateTimerToString(
                    showData.time,
                    "yyyy-MM-dd"
                )} ${TimeUtils.getDayOfWeek(day)}"
        }

        //月
        statistics_team_moon_tv.setOnClickListener {
            // Only the label is rebuilt here from showData; switchSunOrMoon then sends the request
            // with the day string unchanged.
            type = 2
            switchSunOrMoon(false)
            statistics_team_date_tv.text =
                TimeUtils.getDateTimerToString(showData.time, "yyyy-MM")
        }

        //迟到
        statistics_late_layout.setOnClickListener {
            // Status 2 marks the late list. The early, abnormal, missing-card and leave buttons
            // below send 3, 4, 5 and 6 to the same route, with the same type, day and trimmed
            // label text.
            ARouter.getInstance()
                .build("/clockingIn/activity/AttendanceStatisticsDayOrMonthActivity")
                .withInt("status", 2)
                .withInt("type", type)
                .withString("day",day)
                .withString("day_str","${statistics_team_date_tv.text}".trim())
                .navigation()
        }

        //早退
        statistics_leave_early_layout.setOnClickListener {
            ARouter.getInstance()
                .build("/clockingIn/activity/AttendanceStatisticsDayOrMonthActivity")
                .withInt("status", 3)
                .withInt("type", type)
                .withString("day",day)
                .withString("day_str","${statistics_team_date_tv.text}".trim())
                .navigation()
        }

        //异常
        statistics_unusual_layout.setOnClickListener {
            ARouter.getInstance()
                .build("/clockingIn/activity/AttendanceStatisticsDayOrMonthActivity")
                .withInt("status", 4)
                .withInt("type", type)
                .withString("day",day)
                .withString("day_str","${statistics_team_date_tv.text}".trim())
                .navigation()
        }

        //漏卡
        statistics_missing_card_layout.setOnClickListener {
            ARouter.getInstance()
                .build("/clockingIn/activity/AttendanceStatisticsDayOrMonthActivity")
                .withInt("status", 5)
                .withInt("type", type)
                .withString("day",day)
                .withString("day_str","${statistics_team_date_tv.text}".trim())
                .navigation()
        }

        //请假
        statistics_ask_for_leave_layout.setOnClickListener {
            ARouter.getInstance()
                .build("/clockingIn/activity/AttendanceStatisticsDayOrMonthActivity")
                .withInt("status", 6)
                .withInt("type", type)
                .withString("day",day)
                .withString("day_str","${statistics_team_date_tv.text}".trim())
                .navigation()
        }

        //点击打卡
        punch_the_clock_detail_layout.setOnClickListener {
            // Day mode opens the per-day punch detail and any other type opens the per-month one;
            // both receive day and the label text.
            if (type == 1) {
                ARouter.getInstance()
                    .build("/clockingIn/activity/AttendanceStatisticsDayActivity")
                    .withString("day",day)
                    .withString("day_str","${statistics_team_date_tv.text}".trim())
                    .navigation()
            }else{
                ARouter.getInstance()
                    .build("/clockingIn/activity/AttendanceStatisticsMonthActivity")
                    .withString("day",day)
                    .withString("day_str","${statistics_team_date_tv.text}".trim())
                    .navigation()
            }
        }

    }

    /**
     * Each count is shown as plain text, and all gets a leading "/" so the full and total labels
     * read, for example, "8" and "/10".
     */
    override fun onGetStatisticsDaySuccess(bean: StatisticsDayBean) {
        loge("AAAA", "bean=$bean")
        statistics_late_tv.text = "${bean.late}"
        statistics_leave_early_tv.text = "${bean.early}"
        statistics_unusual_tv.text = "${bean.abnormal}"
        statistics_missing_card_tv.text = "${bean.miss}"
        statistics_ask_for_leave_tv.text = "${bean.free}"
        statistics_team_full_tv.text = "${bean.full}"
        statistics_team_all_tv.text = "/${bean.all}"
        // Max is set before progress because ProgressBar clamps progress to the current max; with
        // full 8 and all 10 the bar fills 8 of 10, whereas the reverse order could cut progress
        // down to an older, smaller max.
        statistics_team_pb.setMax(bean.all)
        statistics_team_pb.setProgress(bean.full)
    }

    /**
    切换月或者日
     */
    private fun switchSunOrMoon(isSun: Boolean) {
        // The chosen tab gets its drawable background and white text, while the other tab loses
        // its background and takes text_color_D5462B. If mContext is null, only that colour step
        // is skipped.
        if (isSun) {
            //日
            type = 1
            statistics_team_sun_tv.setBackgroundResource(R.drawable.bg_team_sun)
            statistics_team_sun_tv.setTextColor(Color.WHITE)
            statistics_team_moon_tv.background = null
            mContext?.let {
                statistics_team_moon_tv.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.text_color_D5462B
                    )
                )
            }
            statistics_attendance_type_tv.text =
                resources.getString(R.string.text_accendance_statistics_type_1_label)
        } else {
            //月
            type = 2
            statistics_team_sun_tv.background = null
            mContext?.let {
                statistics_team_sun_tv.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.text_color_D5462B
                    )
                )
            }
            statistics_team_moon_tv.setBackgroundResource(R.drawable.bg_team_moon)
            statistics_team_moon_tv.setTextColor(Color.WHITE)
            statistics_attendance_type_tv.text =
                resources.getString(R.string.text_accendance_statistics_type_2_label)
        }
        // Reloads with whatever day currently holds, so callers must update day before calling
        // this.
        getMPresenter()!!.statisticsDay(day, type)
    }


    /***
     * 年月日选择器
     */
    private fun showTimePicker(title: String) {
        // Hides the soft keyboard first. The picker built next always shows the year and month
        // columns and shows the day column only when type is 1; hour, minute and second stay
        // hidden.
        InputUtils.hidenInput(mActivity)
        //时间选择器
        val pickerView =
            TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
                //选中事件回调
                showData = date
                // After a pick, day mode stores a "yyyyMMdd" key with a date-plus-weekday label,
                // and month mode stores a "yyyyMM" key with a "yyyy-MM" label. Both then request
                // statistics for the new key, and showData keeps the Date for later tab switches.
                if (type == 1) {
                    day = TimeUtils.getDateTimerToString(date.time, "yyyyMMdd")
                    statistics_team_date_tv.text =
                        "${TimeUtils.getDateTimerToString(
                            date.time,
                            "yyyy-MM-dd"
                        )} ${TimeUtils.getDayOfWeek(day)}"
                    getMPresenter()!!.statisticsDay(day, type)
                } else {
                    day = TimeUtils.getDateTimerToString(date.time, "yyyyMM")
                    statistics_team_date_tv.text = TimeUtils.getDateTimerToString(date.time, "yyyy-MM")
                    getMPresenter()!!.statisticsDay(day, type)
                }
            })
                .setType(booleanArrayOf(true, true, type == 1, false, false, false))
                .setupDefault()
                .build()
        // The title comes from the caller, which is the choose-date string when the date row is
        // tapped.
        pickerView.setTitleText(title)
        pickerView.show(true)
    }
}
