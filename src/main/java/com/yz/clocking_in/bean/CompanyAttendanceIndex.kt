/*
 * Immutable set of eight Int fields, and data class equality compares all eight.
 */
package com.yz.clocking_in.bean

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
