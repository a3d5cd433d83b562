/*
 * Holds one summary row keyed by id and name, where most counts are strings, while free and
 * quit_status are integers.
 */
package com.yz.attend.bean

data class StatisticsMonthBean(
        val abnormal: String,
        val agree_time: String,
        val early: String,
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
