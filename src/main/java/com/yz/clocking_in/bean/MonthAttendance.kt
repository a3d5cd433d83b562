/*
 * Unlike Level, year, month and day are String here; only type is an Int.
 */
package com.yz.clocking_in.bean

data class MonthAttendance(
        val attendance_time: String,
        val day: String,
        val month: String,
        val type: Int,
        val year: String
)
