/*
 * Mutable time setting: every property is var, so holders can change the sign and work time
 * strings in place.
 */
package com.yz.clocking_in.bean

data class TimeSetBean(
    var company_id: Int,
    var id: Int,
    var is_custom: Int,
    var sign_end_time: String,
    var sign_start_time: String,
    var type: Int,
    var work_end_time: String,
    var work_start_time: String,
    var work_type: Int,//工作日类型
    var type_name: String,
)
