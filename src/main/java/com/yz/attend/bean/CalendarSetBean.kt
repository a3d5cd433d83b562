/*
 * Combines the data and def day lists with a week string and two boolean flags.
 */
package com.yz.attend.bean

data class CalendarSetBean(
    var data: List<CalendarSetData>,
    var def: List<CalendarSetDef>,
    val is_after: Boolean,
    val is_ago: Boolean,
    var week: String
)
