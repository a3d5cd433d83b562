/*
 * Links a staff_id to a year, month and day and two time strings, all read-only.
 */
package com.yz.attend.bean

data class Level(
    val day: Int,
    val month: Int,
    val rel_leave_time: String,
    val rel_return_time: String,
    val staff_id: String,
    val year: Int
)
