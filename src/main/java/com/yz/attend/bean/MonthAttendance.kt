/*
 * Immutable attendance record: a time string, string date parts and an integer type.
 */
package com.yz.attend.bean

data class MonthAttendance(
    val attendance_time: String,
    val day: String,
    val month: String,
    val type: Int,
    val year: String
)
