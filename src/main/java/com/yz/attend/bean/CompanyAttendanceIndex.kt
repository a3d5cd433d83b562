/*
 * Carries eight read-only integer fields, six named is_ and two ending in _remind.
 */
package com.yz.attend.bean

data class CompanyAttendanceIndex(
        val is_address: Int,
        val is_book: Int,
        val is_calendar: Int,
        val is_staff: Int,
        val is_time: Int,
        val off_remind: Int,
        val up_remind: Int,
        val is_department: Int
)
