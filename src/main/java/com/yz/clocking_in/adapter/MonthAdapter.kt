package com.yz.clocking_in.adapter

/** The months one under another with their day grids: the same adapter as attendance's. */
typealias MonthAdapter = com.yz.attend.adapter.MonthAdapter
