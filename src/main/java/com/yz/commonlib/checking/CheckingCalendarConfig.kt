/*
 * Integer type codes matched against Calendar.Scheme.type when day cells are coloured.
 */
package com.yz.commonlib.checking

object CheckingCalendarConfig {

    const val normal_clock_in: Int = 1

    const val be_late: Int = 2

    const val leave_early: Int = 3

    const val not_clock_in: Int = 4

    const val unusual: Int = 5

    const val rest: Int = 0
}
