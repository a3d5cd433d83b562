/*
 * Immutable holder of a type code and a work start and end time, both stored as strings.
 */
package com.yz.enterprise.bean

data class Time (
    val type: Int,
    val work_end_time: String,
    val work_start_time: String
)
