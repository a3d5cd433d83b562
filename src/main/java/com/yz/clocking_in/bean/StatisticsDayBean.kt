package com.yz.clocking_in.bean

/*
* 一月中每天出勤情况
* */
data class StatisticsDayBean(
    val abnormal: Int,//异常
    val all: Int,//应有
    val early: Int,//早班
    val free: Int,//休长假
    val full: Int,//应到
    val late: Int,//迟到
    val miss: Int,//缺卡
    val namorl: Int//正常
)
