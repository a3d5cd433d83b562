/*
 * Groups a month's attendance and level lists under one time string.
 */
package com.yz.attend.bean

data class statisticsMonthAllDetailBean(
    val attendance: List<MonthAttendance>,
    val level: List<MonthLevel>,
    val time: String
)
