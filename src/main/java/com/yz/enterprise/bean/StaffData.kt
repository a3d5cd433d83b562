/*
 * Holds one staff record and exposes server_type as its item type, so a multi-item list adapter
 * can pick a row layout for each record.
 */
package com.yz.enterprise.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class StaffData(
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
    val attendance_detail_type: Int,
    val type: Int
): MultiItemEntity{
    /**
     * The view type comes from server_type, not from the separate type field, so records with the
     * same server_type share a layout.
     */
    override fun getItemType(): Int
        =server_type
}
