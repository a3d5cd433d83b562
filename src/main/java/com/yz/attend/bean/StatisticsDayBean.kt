/*
 * Carries one integer count per attendance status, such as absences, late arrivals, early
 * departures and holidays, as a single immutable record.
 */
package com.yz.attend.bean

data class StatisticsDayBean(
        val absent: Int,//缺勤
        val address_abnormal: Int,
        val all_full: Int,
        val early: Int,//早退
        val facility_abnormal: Int,//设施异常
        val free: Int,
        val full: Int,//全勤
        val holiday: Int,//法定假日
        val late: Int,//迟到
        val miss: Int
)
