/*
 * Shows the attendance settings menu, with a set or not-set label for each section, and opens the
 * matching screen when a row is tapped. The presenter's companyattendanceIndex request is made in
 * createLater and again in every onResume. onGetompanyattendanceIndexSuccess passes each section's
 * flag to setTextAndColor, which turns it into label text and colour.
 */
package com.yz.clocking_in.ui

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.CompanyAttendanceIndex
import com.yz.clocking_in.mvp.contract.AttendanceSetContact
import com.yz.clocking_in.mvp.presenter.AttendanceSetPresenter
import kotlinx.android.synthetic.main.activity_attendance_set.*

class AttendanceSetActivity : BaseMvpActivity<AttendanceSetContact.View, AttendanceSetPresenter>(),
    AttendanceSetContact.View {

    override fun getLayoutRes() = R.layout.activity_attendance_set

    override fun createPresenter(): AttendanceSetPresenter {
        return AttendanceSetPresenter()
    }

    override fun createLater() {
        setToolbarNavigationTitle(findViewById(R.id.toolbar))
        toolbar.setTitle(resources.getString(R.string.text_attendance_set_banel))
        setOnclickListener()
        mPresenter!!.companyattendanceIndex()
    }

    override fun onGetompanyattendanceIndexSuccess(bean: CompanyAttendanceIndex) {
        setTextAndColor(attendance_calendar_set_tv,bean.is_calendar)
        setTextAndColor(attendance_time_set_tv,bean.is_time)
        setTextAndColor(attendance_address_set_tv,bean.is_address)
        setTextAndColor(attendance_book_set_tv,bean.is_book)
        setTextAndColor(attendance_staff_set_tv,bean.is_staff)
        setTextAndColor(attendance_department_set_tv,bean.is_department)

        // Reminders have no single flag, so the label counts as set when either up_remind or
        // off_remind is 2. For example, up 1 and off 2 shows set, and only when neither is 2 does
        // it show not set.
        if (bean.off_remind == 2 || bean.up_remind == 2) {
            setTextAndColor(attendance_remind_set_tv, 2)
        } else {
            setTextAndColor(attendance_remind_set_tv, 1)
        }
    }

    // Only a type of exactly 2 counts as set, giving 己设置 in color_D5462B; 0, 1 or any other value
    // gives 未设置 in grey.
    private fun setTextAndColor(textView: TextView, type: Int) {
        if(type == 2){
            textView.text = "己设置"
            textView.setTextColor(ContextCompat.getColor(this,R.color.color_D5462B))
        }else{
            textView.text = "未设置"
            textView.setTextColor(ContextCompat.getColor(this,R.color.text_color_999999))
        }
    }

    // Each row opens its screen by an ARouter path string, so these strings must match the routes
    // registered for the target activities.
    private fun setOnclickListener() {
        attendance_calendar_set_layout.setOnClickListener {
            ARouter.getInstance().build("/clockingIn/activity/AttendanceCalendSetActivity").navigation()
        }

        attendance_time_set_layout.setOnClickListener {
            ARouter.getInstance().build("/clockingIn/activity/AttendanceTimeSetActivity").navigation()
        }

        attendance_address_set_layout.setOnClickListener {
            ARouter.getInstance().build("/clockingIn/activity/AttendanceAddressActivity").navigation()
        }

        attendance_remind_set_layout.setOnClickListener {
            ARouter.getInstance().build("/clockingIn/activity/AttendanceRemindSetActivity").navigation()
        }

        attendance_book_set_layout.setOnClickListener {
            ARouter.getInstance().build("/clockingIn/activity/AttendanceBookActivity").navigation()
        }

        attendance_department_set_layout.setOnClickListener {
            ARouter.getInstance().build("/clockingIn/activity/AttendanceDepartmentSetActivity").navigation()
        }

        // The staff row opens the department manage route, not a separate staff route.
        attendance_staff_set_layout.setOnClickListener {
            ARouter.getInstance().build("/clockingIn/activity/AttendanceDepartmentManageActivity").navigation()
        }

    }

    // Requests the flags again whenever the screen comes back to the foreground. Changes saved in
    // a sub-screen opened above therefore show up here once it is closed.
    override fun onResume() {
        super.onResume()
        mPresenter!!.companyattendanceIndex()
    }
}
