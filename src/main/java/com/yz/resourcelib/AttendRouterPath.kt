/*
 * Route paths for the attendance module's activities. Each constant joins the "/attend/" group, an
 * "activity/" segment and a screen name, so all routes share one prefix and differ only by that
 * name. As const vals built from other constants, they are fixed at compile time and can be used
 * wherever a constant expression is required.
 */
package com.yz.resourcelib

/**
 * 考勤路由
 */
object AttendRouterPath {

    private const val group = "/attend/"

    /**
     * Shared prefix for every route below, e.g. attend_calendset becomes
     * "/attend/activity/AttendCalendSetActivity".
     */
    private const val activity = group + "activity/"

    /**
     * Calendar, exception and address screens follow, each route being the prefix plus the
     * activity name.
     */
    const val attend_calendset = activity + "AttendCalendSetActivity"
    
    const val exception_set = activity + "ExceptionSetActivity"

    const val exception_add = activity + "ExceptionAddActivity"

    const val attend_tatistics = activity + "AttendStatisticsActivity"
    
    const val attend_address = activity + "AttendAddressActivity"

    const val attendance_book = activity + "AttendanceBookActivity"

    const val attendance_set = activity + "AttendanceSetActivity"

    /**
     * Department, staff and permission screens; person_list resolves to
     * "/attend/activity/PersonListActivity".
     */
    const val department_add = activity + "DepartmentAddActivity"

    const val person_list = activity + "PersonListActivity"
    
    const val permissions_open = activity + "PermissionsActivity"

    const val permissions_add = activity + "PermissionsAddActivity"

    const val attend_address_add = activity + "AttendAddressAddActivity"

    const val attend_address_search = activity + "AttendAddressSearchActivity"

    /**
     * Reminder, time, work-time and work-day settings routes, again only differing in the final
     * name.
     */
    const val attendance_remindset = activity + "AttendanceRemindSetActivity"

    const val attendance_time_set = activity + "AttendanceTimeSetActivity"

    const val attendance_time_set_add = activity + "AttendanceTimeSetAddActivity"
    
    const val work_time_set = activity + "WorkTimeSetActivity"

    const val work_time_add = activity + "WorkTimeAddActivity"

    const val work_day_set = activity + "WorkDaySetActivity"

    const val staff_add = activity + "StaffAddActivity"

    const val attend_department = activity + "DepartmentActivity"

    const val choose_staff = activity + "ChooseStaffActivity"

    const val attendance_department_manage =  activity + "AttendanceDepartmentManageActivity"

    const val attendance_department_manage_add =  activity + "AttendanceDepartmentManageAddActivity"

    /**
     * Daily and monthly report routes, e.g. day_report_details is
     * "/attend/activity/DayReportDetailsActivity".
     */
    const val day_report = activity + "DayReportActivity"

    const val day_report_details = activity + "DayReportDetailsActivity"

    const val month_report_all = activity + "MonthReportAllActivity"

    const val month_report_single = activity + "MonthReportSingleActivity"

    const val foot_history = activity + "FootHistoryActivity"

    const val attendance_department =  activity + "AttendanceDepartmentSetActivity"

    const val attendance_department_add =  activity + "AttendanceDepartmentSetAddActivity"

    /**
     * These attendance routes reuse names found in ClockingInRouterPath, but the group differs, so
     * "/attend/activity/AttendanceMainActivity" and "/clockingIn/activity/AttendanceMainActivity"
     * are distinct paths.
     */
    const val attendance_main =  activity + "AttendanceMainActivity"

    const val attendance_tatistics_main =  activity + "AttendanceStatisticsActivity"

    const val attendance_tatistics_day =  activity + "AttendanceStatisticsDayActivity"

    const val attendance_tatistics_month =  activity + "AttendanceStatisticsMonthActivity"

    const val attendance_tatistics_day_or_month =  activity + "AttendanceStatisticsDayOrMonthActivity"

    const val attendance_sing_persion_month =  activity + "AttendanceStatisticsSinglePersonMonthActivity"

    /**
     * Leave record and leave detail routes close the list under the same prefix.
     */
    const val levave_record =  activity + "LeaveRecordActivity"

    const val levave_details =  activity + "LeaveDetailsActivity"

}
