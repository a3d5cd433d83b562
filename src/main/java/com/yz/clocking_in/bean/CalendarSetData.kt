/*
 * Immutable day, month and work_day record, where work_day is a String, unlike the Int in
 * CalendarSetDef.
 */
package com.yz.clocking_in.bean

data class CalendarSetData(
    val day: Int,
    val month: Int,
    val work_day: String
)
