/*
 * Shows whether each attendance setting has been configured and opens the matching settings screen
 * when its row is tapped. Each time the screen resumes it asks the presenter for the settings
 * index, and the presenter's callback rewrites each row's label and colour from the returned
 * flags. The work-day row's click handler reads back the label that callback wrote to choose where
 * to go, so the label text and the routing must stay in step. All other rows always open the same
 * route.
 */
package com.yz.attend.ui

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.attend.R
import com.yz.attend.bean.AttendanceSetIndexBean
import com.yz.attend.mvp.contract.AttendanceSetContact
import com.yz.attend.mvp.presenter.AttendanceSetPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.viewlibrary.view.ToolbarNavigationView

class AttendanceSetActivity : BaseMvpActivity<AttendanceSetContact.View, AttendanceSetPresenter>(),
    AttendanceSetContact.View {
    override fun getLayoutRes(): Int
        = R.layout.activity_attend_set

    override fun createPresenter(): AttendanceSetPresenter {
        return AttendanceSetPresenter()
    }

    /**
     * Status bar, toolbar and click listeners are set up here once; data is loaded in onResume, so
     * rows can be tapped before the first response arrives.
     */
    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        MyStatusBarUtil.tryImmersion(this, findViewById(R.id.view_top))
        setToolbarNavigationTitle(findViewById(R.id.toolbar))
        findViewById<ToolbarNavigationView>(R.id.toolbar).setTitle("考勤管理设置")
        setOnClickListener()
    }

    /**
     * A flag equal to 1 shows "预览" in the dark colour; any other value shows a fallback message.
     * The address row's fallback uses the D5462B colour, while the others use 999999.
     */
    override fun onGetAttendancesetIndexSuccess(bean: AttendanceSetIndexBean) {
        val timeSetTv = findViewById<TextView>(R.id.attendance_time_set_tv)
        setTextAndColor(timeSetTv, bean.is_time)
        val departmentSetTv = findViewById<TextView>(R.id.attendance_department_set_tv)
        setTextAndColor(departmentSetTv, bean.is_department)
        if (bean.is_address == 1) {
            findViewById<TextView>(R.id.attendance_address_set_tv).text = "预览"
            findViewById<TextView>(R.id.attendance_address_set_tv).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color_333333
                )
            )
        } else {
            findViewById<TextView>(R.id.attendance_address_set_tv).text = "未设置时默认外勤打卡"
            findViewById<TextView>(R.id.attendance_address_set_tv).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color_D5462B
                )
            )
        }
        // is_auth uses the same rule, but its fallback text differs from the generic "未设置", so it
        // cannot go through setTextAndColor.
        if (bean.is_auth == 1) {
            findViewById<TextView>(R.id.attendance_staff_set_tv).text = "预览"
            findViewById<TextView>(R.id.attendance_staff_set_tv).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color_333333
                )
            )
        } else {
            findViewById<TextView>(R.id.attendance_staff_set_tv).text = "请先添加员工信息"
            findViewById<TextView>(R.id.attendance_staff_set_tv).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color_999999
                )
            )
        }
        // Either flag is enough: is_week = 0 with is_day = 1 still shows "预览".
        if (bean.is_week == 1 || bean.is_day == 1) {
            findViewById<TextView>(R.id.attendance_work_day_set_tv).text = "预览"
            findViewById<TextView>(R.id.attendance_work_day_set_tv).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color_333333
                )
            )
        } else {
            findViewById<TextView>(R.id.attendance_work_day_set_tv).text = "系统默认国家法定节假日休息"
            findViewById<TextView>(R.id.attendance_work_day_set_tv).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color_999999
                )
            )
        }
    }

    /**
     * Any value other than exactly 1, including 0 or a negative number, counts as not set.
     */
    private fun setTextAndColor(textView: TextView, type: Int) {
        if (type == 1) {
            textView.text = "预览"
            textView.setTextColor(ContextCompat.getColor(this, R.color.text_color_333333))
        } else {
            textView.text = "未设置"
            textView.setTextColor(ContextCompat.getColor(this, R.color.text_color_999999))
        }
    }

    private fun setOnClickListener() {
        // Routing depends on the label's current text. If the "预览" string written in
        // onGetAttendancesetIndexSuccess changes, this comparison must change with it. Until the
        // first response arrives, the layout's initial text decides the target.
        findViewById<LinearLayout>(R.id.attendance_work_day_set_layout).setOnClickListener {
            //工作日设置
            if (TextUtils.equals(
                    "预览",
                    findViewById<TextView>(R.id.attendance_work_day_set_tv).text
                )
            ) {
                ARouter.getInstance().build("/attend/activity/AttendCalendSetActivity")
                    .navigation()
            } else {
                ARouter.getInstance().build("/attend/activity/WorkDaySetActivity")
                    .navigation()
            }
        }
        findViewById<LinearLayout>(R.id.attendance_time_set_layout).setOnClickListener {
            //时间设置
            ARouter.getInstance().build("/attend/activity/WorkTimeSetActivity").navigation()
        }
        findViewById<LinearLayout>(R.id.attendance_address_set_layout).setOnClickListener {
            //地址位置设置
            ARouter.getInstance().build("/attend/activity/AttendAddressActivity")
                .navigation()
        }
        findViewById<LinearLayout>(R.id.attendance_department_set_layout).setOnClickListener {
            //管理部门设置
            ARouter.getInstance().build("/attend/activity/DepartmentActivity").navigation()
        }
        findViewById<LinearLayout>(R.id.permissions_set_layout).setOnClickListener {
            //权限设置
            ARouter.getInstance().build("/attend/activity/PermissionsActivity").navigation()
        }
    }

    /**
     * Re-fetching on every resume makes the labels reflect changes made on a settings screen the
     * user has just returned from.
     */
    override fun onResume() {
        super.onResume()
        mPresenter?.getAttendancesetIndex()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
    }
}
