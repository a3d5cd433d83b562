/*
 * Staff entry for a multi-type list adapter; isSelect, letterval and firstLetter are mutable,
 * while every other field is fixed at construction.
 */
package com.yz.attend.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class StaffData(
    var isSelect:Boolean = false,
    var letterval:String,
    var firstLetter:String,
    val department_name: String,
    val id: String,
    val id_card: String?,
    val insurances_str: String?,
    val mobile: String,
    val name: String?,
    val position: String?,
    val server_type: Int,
    val staff_id: String,
    val join_company_time: String?,
    val status: String,
    val attendance_detail_type:Int,
    val type:Int
) : MultiItemEntity {
    /**
     * The adapter picks the item view type from server_type, so entries with different server_type
     * values can use different layouts.
     */
    override fun getItemType(): Int = server_type
}
