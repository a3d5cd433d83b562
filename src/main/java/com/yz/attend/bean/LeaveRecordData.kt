/*
 * One page of LeaveRecordBean rows, with a total count and paging data.
 */
package com.yz.attend.bean

data class LeaveRecordData(
    var data: ArrayList<LeaveRecordBean>,
    var total: Int,
    var page: String,
    var pages: Pages
)
