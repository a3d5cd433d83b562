/*
 * Read-only record with year, month and day as Int and leave and return times as String.
 */
package com.yz.clocking_in.bean

data class Level(
    val day: Int,
    val month: Int,
    val rel_leave_time: String,
    val rel_return_time: String,
    val staff_id: String,
    val year: Int
)
