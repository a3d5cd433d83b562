package com.yz.clocking_in.bean

/*
* 月考勤具体日期的数据
* */
data class StatisticsDayAllDetailBean(
    val attendance: List<Attendance>,
    val id: String,
    val level: List<Level>,
    val name: String
)
