/*
 * Marks one day by integer month and day, with integer status and work_day values.
 */
package com.yz.attend.bean

data class CalendarSetDef(
    val day: Int,
    val month: Int,
    val status: Int,
    val work_day: Int
)
