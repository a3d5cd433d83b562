/*
 * Immutable record of monthly statistics; all fields are String except free and quit_status, which
 * are Int.
 */
package com.yz.clocking_in.bean

data class StatisticsMonthBean(
    val abnormal: String,
    val agree_time: String,
    val early:String,
    val free: Int,
    val full: String,
    val id: String,
    val is_free: String,
    val late: String,
    val miss: String,
    val name: String,
    val namorl: String,
    val quit_status: Int
)
