/*
 * Holds one person's day report details; end_time is typed Any, so it takes any value.
 */
package com.yz.attend.bean

data class DayReportDetailsBean(
    val all: Int,
    val department_name: String,
    val end_time: Any,
    val id: Int,
    val isEnd: Boolean,
    val name: String,
    val position: String,
    val record: List<Record>
)
