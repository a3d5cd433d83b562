/*
 * Holds the full details of one leave request in a data class of mutable properties.
 */
package com.yz.attend.bean

data class LeaveDetailsBean(
    var id: Int,
    var type: Int,
    var create_time: String,
    var start_time: Long,
    var end_time: Long,
    var details: String,
    var refuse_details: String,
    var audit_time: Long,
    var apply_name: String,
    var position: String,
    var audit_name: String,
    var img: String,
    var department_name: String,
    var leaves_img: String?
)
