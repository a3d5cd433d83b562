/*
 * Bundles CalendarSetData and CalendarSetDef lists, which can be reassigned along with week, plus
 * two fixed Boolean flags.
 */
package com.yz.clocking_in.bean

data class CalendarSetBean(
    var data: List<CalendarSetData>,
    var def: List<CalendarSetDef>,
    val is_after: Boolean,
    val is_ago: Boolean,
    var week: String
)
