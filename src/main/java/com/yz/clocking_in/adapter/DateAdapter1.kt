package com.yz.clocking_in.adapter

/** The day grid of one month: the same adapter as attendance's DateAdapter. */
typealias DateAdapter1 = com.yz.attend.adapter.DateAdapter
