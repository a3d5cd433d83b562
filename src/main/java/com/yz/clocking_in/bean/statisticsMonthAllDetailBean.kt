/*
 * Immutable container grouping lists of MonthAttendance and MonthLevel entries with a time string.
 */
package com.yz.clocking_in.bean

data class statisticsMonthAllDetailBean(
    val attendance: List<MonthAttendance>,
    val level: List<MonthLevel>,
    val time: String
)
