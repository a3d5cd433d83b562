package com.yz.clocking_in.bean

/** A month of the calendar: the same class as attendance's (title, title1, year, list of days). */
typealias MonthEntity = com.yz.attend.bean.MonthEntity
