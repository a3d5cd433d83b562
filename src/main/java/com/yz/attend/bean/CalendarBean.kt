/*
 * Describes one calendar cell as date, year, month and day strings plus an integer flag.
 */
package com.yz.attend.bean

data class CalendarBean(
    val date: String,
    val day: String,
    val flag: Int,
    val month: String,
    val year: String
)
