/*
 * Wraps a list of DayCalendarBean entries with the page, total and pages values.
 */
package com.yz.attend.bean

import java.util.ArrayList

data class DayCalendarResp(
    var data: ArrayList<DayCalendarBean>,
    var page: String,
    var total: Int,
    var pages: Pages,
    )
