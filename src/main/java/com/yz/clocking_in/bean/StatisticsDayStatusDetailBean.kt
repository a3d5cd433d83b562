package com.yz.clocking_in.bean

/*
* 月考勤考勤情况列表返回
* */
data class StatisticsDayStatusDetailBean(
    val address: String,
    val attendance_time: String,
    val day: String,
    val month: String,
    val name: String,
    val status: Int,
    val year: String
)
