/*
 * Holds one day's rel_leave_time and rel_return_time; either may be null.
 */
package com.yz.clocking_in.bean

data class MonthLevel(
        val day: Int,
        val month: Int,
        val rel_leave_time: String?,
        val rel_return_time: String?,
        val year: Int
)
