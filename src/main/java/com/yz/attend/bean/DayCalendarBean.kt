/*
 * One calendar day entry; work_day is a Long, and type is a numeric code.
 */
package com.yz.attend.bean

data class DayCalendarBean(
    var id: Int,
    var work_day: Long,
    var type: Int,
    var remark: String,
)
