/*
 * Immutable day, month, status and work_day record, with all four fields held as Int.
 */
package com.yz.clocking_in.bean

data class CalendarSetDef(
    val day: Int,
    val month: Int,
    val status: Int,
    val work_day: Int
)
