/*
 * Immutable record of one company message's details, identifying author and receiver by numeric
 * ids and type codes.
 */
package com.yz.enterprise.bean

data class CompanyMsgDetail(
    val id: Int,
    val author_id: Int,
    val c_time: Long,
    val author_obj_type: Int,
    val model_id: Int,
    val receive_id: Int,
    val receive_is_personal: Int,
    val receive_obj_type: Int,
    val remark: String,
    val status: Int,
    val title: String,
    val type: String



)
