/*
 * Holds one calendar cell as plain mutable fields. A new cell starts as type 0, a day, with date
 * and parentPos 0, an empty desc and isWork false until filled in.
 */
package com.yz.attend.bean

/**
 * One cell of a month grid. type 0 is a day, 1 a blank cell before day 1, 8 a marked work day;
 * date is the day of the month, parentPos the 0-based month it belongs to, week Monday = 1 to
 * Sunday = 7 (-1 for a blank cell), desc the lunar date shown under it.
 */
class DateEntity {
    var type: Int = 0
    var date: Int = 0
    var parentPos: Int = 0
    var week: Int = 0
    var desc: String = ""
    var isWork: Boolean = false
}
