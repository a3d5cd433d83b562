/*
 * Pairs work start and end time strings with an integer type as one immutable value.
 */
package com.yz.attend.bean

data class Time(
        val type: Int,
        val work_end_time: String,
        val work_start_time: String
)
