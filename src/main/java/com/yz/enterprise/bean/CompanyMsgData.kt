/*
 * Immutable record of one company message, carrying its time both as text and as a Long.
 */
package com.yz.enterprise.bean

data class CompanyMsgData(
    val create_time: String,
    val create_times: String,
    val id: Int,
    val msg_id: String,
    val remark: String,
    val c_time: Long,
    val types: String,
    val is_type: String,
    val title: String

)
