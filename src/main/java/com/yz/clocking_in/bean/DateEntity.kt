package com.yz.clocking_in.bean

/** A day cell of the calendar: the same class as attendance's (type, date, parentPos, week, desc, isWork). */
typealias DateEntity = com.yz.attend.bean.DateEntity
