/*
 * Shows the stored work and clock-in schedule and opens the screen that edits it. createLater sets
 * up the status bar, toolbar and click handlers, then asks the presenter for the schedule; the
 * presenter answers through onGetWorkTimeSuccess, which fills or hides the views. Both buttons
 * open the add screen with request code 111, and onActivityResult reloads the schedule when that
 * screen returns result 222, so edits show up here. Each stored time string is shown as HH:mm
 * through getTimeString.
 */
package com.yz.attend.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.attend.R
import com.yz.attend.bean.WorkTimeBean
import com.yz.attend.mvp.contract.WorkTimeContact
import com.yz.attend.mvp.presenter.WorkTimePresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.viewlibrary.view.ToolbarNavigationView
import java.util.Date

class WorkTimeSetActivity : BaseMvpActivity<WorkTimeContact.View, WorkTimePresenter>(),
    WorkTimeContact.View {

    override fun getLayoutRes(): Int {
        return R.layout.activity_work_time_set
    }

    override fun createPresenter(): WorkTimePresenter {
        return WorkTimePresenter()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so dark status bar text is set again whenever this screen
        // comes back to the foreground.
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById<View>(R.id.view_top))

        setToolbarNavigationTitle(
            findViewById<ToolbarNavigationView>(R.id.toolbar),
            "上下班时间设置",
            isShowLine = false
        )

        setOnclick()
        // Nothing is loaded if the presenter is null; otherwise the result arrives in
        // onGetWorkTimeSuccess.
        mPresenter?.getWorkTime()
    }

    private fun setOnclick() {
        // The toolbar's right text passes add=1 and the empty-state button passes add=0; both use
        // request code 111, which onActivityResult matches.
        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            ARouter
                .getInstance()
                .build("/attend/activity/WorkTimeAddActivity")
                .withInt("add", 1)
                .navigation(mActivity, 111)
        }

        findViewById<AppCompatTextView>(R.id.work_time_add_tv).setOnClickListener {
            ARouter
                .getInstance()
                .build("/attend/activity/WorkTimeAddActivity")
                .withInt("add", 0)
                .navigation(mActivity, 111)
        }
    }

    override fun onGetWorkTimeSuccess(list: ArrayList<WorkTimeBean>?) {
        if (!list.isNullOrEmpty()) {
            //有数据
            findViewById<LinearLayoutCompat>(R.id.work_time_no_data_layout).visibility = View.GONE
            // Entries are split by flag: the one with flag 1 fills the first two time rows and any
            // other flag fills the afternoon rows. If several entries share a side, the last one
            // in the list wins.
            var timeBean1: WorkTimeBean? = null
            var timeBean2: WorkTimeBean? = null
            list.forEach {
                if (it.flag == 1) {
                    timeBean1 = it
                } else {
                    timeBean2 = it
                }
            }
            // The right-hand button is shown only when a flag-1 entry exists; without one its
            // visibility is left as it was.
            if (timeBean1 != null) {
                findViewById<TextView>(R.id.right_tv).visibility = View.VISIBLE
                timeBean1?.apply {
                    //设置打卡方式
                    findViewById<AppCompatTextView>(R.id.work_type_tv).text =
                        if (work_type == 1) {
                            "打卡方式:早晚打卡"
                        } else {
                            "打卡方式:早中晚打卡"
                        }
                    //第一次设置时间
                    findViewById<AppCompatTextView>(R.id.first_create_time_tv).text =
                        TimeUtils.getDateToString(
                            first_create_time!!.toLong(),
                            "yyyy-MM-dd HH:mm:ss"
                        )
                    //修改后设置时间
                    findViewById<AppCompatTextView>(R.id.add_times_tv).text =
                        TimeUtils.getDateToString(
                            add_times!!.toLong(),
                            "yyyy-MM-dd HH:mm:ss"
                        )

                    // work_type 1 uses the single-period labels, and any other value uses the
                    // morning labels, pairing with the afternoon rows below.
                    val workTimeTitle = if (work_type == 1) {
                        "工作时间："
                    } else {
                        "上午工作时间："
                    }
                    val signTimeTitle = if (work_type == 1) {
                        "打卡时间："
                    } else {
                        "上午打卡时间："
                    }

                    //工作时间设置
                    findViewById<AppCompatTextView>(R.id.work_time_1_tv).text =
                        workTimeTitle +
                                getTimeString(start_work_time) + "-" +
                                getTimeString(end_work_time)
                    //打卡时间设置
                    findViewById<AppCompatTextView>(R.id.work_time_2_tv).text =
                        signTimeTitle +
                                getTimeString(start_sign_time) + "-" +
                                getTimeString(end_sign_time)
                }
            }

            if (timeBean2 != null) {
                timeBean2?.apply {
                    //工作时间设置
                    findViewById<AppCompatTextView>(R.id.work_time_3_tv).text =
                        "下午工作时间：" + getTimeString(start_work_time) + "-" + getTimeString(
                            end_work_time
                        )
                    //打卡时间设置
                    findViewById<AppCompatTextView>(R.id.work_time_4_tv).text =
                        "下午打卡时间：" + getTimeString(start_sign_time) + "-" + getTimeString(
                            end_sign_time
                        )
                }
            }

            // One entry hides the second layout and two entries show it; a longer list leaves it
            // as it was.
            if (list.size == 1) {
                findViewById<LinearLayoutCompat>(R.id.work_time_2_layout).visibility = View.GONE
            } else if (list.size == 2) {
                findViewById<LinearLayoutCompat>(R.id.work_time_2_layout).visibility = View.VISIBLE
            }
        } else {
            //无数据
            findViewById<TextView>(R.id.right_tv).visibility = View.GONE
            // An empty or null list hides the right-hand button and shows only the empty-state
            // layout.
            findViewById<LinearLayoutCompat>(R.id.work_time_no_data_layout).visibility = View.VISIBLE
        }
    }

    /**
     * Turns a stored time of day into HH:mm text, or "" if anything throws.
     */
    private fun getTimeString(time: String?): String {
        var timeStr = ""
        try {
            // Takes the date part before the first space of the current date-time text and appends
            // the stored time, so the parser gets a full date-time string; for example "08:30"
            // becomes today's date plus " 08:30".
            val dateTime = TimeUtils.getDateTimerToString(Date().time).split(" ")[0] + " $time"
            val timeMillis = TimeUtils.getStringToDateTimer(dateTime)
            // Only the hour and minute of the parsed value are kept, so the date added above never
            // appears in the result.
            timeStr = TimeUtils.getDateTimerToString(timeMillis, "HH:mm")
        } catch (e: Exception) {
            //解析失败时返回空字符串
        }

        return timeStr
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only for the add screen's request code and its result code 222. Other results
        // leave the display unchanged.
        if (requestCode == 111 && resultCode == 222) {
            mPresenter?.getWorkTime()
        }
    }

    override fun onSetWorkTimeSuccess(bean: String) {

    }

    override fun onValueEmpty(str: String) {

    }

    override fun getTime1(): String {
        return ""
    }

    override fun getTime2(): String {
        return ""
    }

    override fun getTime3(): String {
        return ""
    }

    override fun getTime4(): String {
        return ""
    }

    override fun getTime5(): String {
        return ""
    }

    override fun getTime6(): String {
        return ""
    }

    override fun getTime7(): String {
        return ""
    }

    override fun getTime8(): String {
        return ""
    }

    override fun getWorkType(): Int {
        return -1
    }

}
