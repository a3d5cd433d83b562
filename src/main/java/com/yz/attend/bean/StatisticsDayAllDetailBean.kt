/*
 * Holds one named entry with its id, its attendance list and its level list.
 */
package com.yz.attend.bean

data class StatisticsDayAllDetailBean(
        val attendance: List<Attendance>,
        val id: String,
        val level: List<Level>,
        val name: String
)
