/*
 * Immutable per-person monthly tally keyed by integer id, with every category count held as a
 * string.
 */
package com.yz.attend.bean

data class MonthCountBean(
    val address_abnormal: String,
    val early: String,
    val facility_abnormal: String,
    val free: String,
    val full: String,
    val id: Int,
    val late: String,
    val miss: String,
    val name: String
)
