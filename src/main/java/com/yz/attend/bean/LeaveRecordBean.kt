/*
 * A summary row for one leave record, carrying staff and department names.
 */
package com.yz.attend.bean

data class LeaveRecordBean(
    var id: Int,
    var type: Int,
    var create_time: String,//创建时间
    var start_time: Long,
    var end_time: Long,
    var staff_name: String,
    var department_name: String
)
