/*
 * Route paths for the clocking-in module's attendance activities. Each constant is the
 * "/clockingIn/" group, an "activity/" segment and an activity name, so changing either prefix
 * changes every route here.
 */
package com.yz.resourcelib

/**
 * 考勤路由
 */
object ClockingInRouterPath {

    private const val group = "/clockingIn/"

    /**
     * Shared prefix for all routes below, e.g. attendance_main becomes
     * "/clockingIn/activity/AttendanceMainActivity".
     */
    private const val activity = group + "activity/"

    /**
     * Several names here also appear in AttendRouterPath; only the group prefix keeps the
     * resulting paths apart, so the two must not be swapped.
     */
    const val attendance_calendset = activity + "AttendanceCalendSetActivity"

    const val attendance_address = activity + "AttendanceAddressActivity"

    const val attendance_book = activity + "AttendanceBookActivity"

    const val attendance_set = activity + "AttendanceSetActivity"

    const val attendance_address_add = activity + "AttendanceAddressAddActivity"

    const val attendance_address_search = activity + "AttendanceAddressSearchActivity"

    const val attendance_remindset = activity + "AttendanceRemindSetActivity"

    const val attendance_time_set = activity + "AttendanceTimeSetActivity"

    const val attendance_time_set_add = activity + "AttendanceTimeSetAddActivity"

    const val attendance_department_manage =  activity + "AttendanceDepartmentManageActivity"

    const val attendance_department_manage_add =  activity + "AttendanceDepartmentManageAddActivity"

    const val attendance_department =  activity + "AttendanceDepartmentSetActivity"

    const val attendance_department_add =  activity + "AttendanceDepartmentSetAddActivity"

    /**
     * Main and statistics routes, each the prefix plus the activity name, e.g.
     * attendance_tatistics_day is "/clockingIn/activity/AttendanceStatisticsDayActivity".
     */
    const val attendance_main =  activity + "AttendanceMainActivity"

    const val attendance_tatistics_main =  activity + "AttendanceStatisticsActivity"

    const val attendance_tatistics_day =  activity + "AttendanceStatisticsDayActivity"

    const val attendance_tatistics_month =  activity + "AttendanceStatisticsMonthActivity"

    const val attendance_tatistics_day_or_month =  activity + "AttendanceStatisticsDayOrMonthActivity"

    const val attendance_sing_persion_month =  activity + "AttendanceStatisticsSinglePersonMonthActivity"

}
