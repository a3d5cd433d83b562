/*
 * Immutable work start and end times held as strings, tagged by an integer type.
 */
package com.yz.clocking_in.bean

data class Time(
    val type: Int,
    val work_end_time: String,
    val work_start_time: String
)
