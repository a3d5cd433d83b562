/*
 * Describes one attendance record with name, address, time, an integer status and a date split
 * into year, month and day strings.
 */
package com.yz.attend.bean

data class StatisticsDayStatusDetailBean(
    val address: String,
    val attendance_time: String,
    val day: String,
    val month: String,
    val name: String,
    val status: Int,
    val year: String
)
