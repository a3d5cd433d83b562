/*
 * Immutable date with integer parts, plus two recorded times that may be null.
 */
package com.yz.attend.bean

data class MonthLevel(
    val day: Int,
    val month: Int,
    val rel_leave_time: String?,
    val rel_return_time: String?,
    val year: Int
)
