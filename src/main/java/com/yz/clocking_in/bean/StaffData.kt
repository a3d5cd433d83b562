/*
 * Describes one staff record that a multi-item list adapter can show, with the row kind taken from
 * server_type.
 */
package com.yz.clocking_in.bean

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
) : MultiItemEntity{
    /**
     * The adapter uses this value as the view type, so rows split by server_type, not by the type
     * field.
     */
    override fun getItemType(): Int {
        return server_type
    }
}
