/*
 * Holds one calendar month; MonthAdapter shows its title and gives its list to a DateAdapter.
 */
package com.yz.attend.bean

/**
 * One month of the calendar: title "2024.3", title1 "3月", its year and its cells.
 */
class MonthEntity {
    var title: String = ""
    var title1: String = ""
    var year: Int = 0
    var list: MutableList<DateEntity> = ArrayList()
}
