/*
 * Mutable holder for sign and work time windows as strings, plus integer type flags.
 */
package com.yz.attend.bean

data class TimeSetBean(
    var company_id: Int,
    var id: Int,
    var is_custom: Int,
    var sign_end_time: String,
    var sign_start_time: String,
    var type: Int,
    var work_end_time: String,
    var work_start_time: String,
    var work_type: Int,
    var type_name: String
)
