/*
 * Marks one day by integer month and day; work_day is a String here but an Int in CalendarSetDef.
 */
package com.yz.attend.bean

data class CalendarSetData(
    val day: Int,
    val month: Int,
    val work_day: String
)
