/*
 * Staff entry in which only remake and is_select are var, so changing them alters equals and
 * hashCode.
 */
package com.yz.insurance.bean

data class StaffData(
    val id: String,
    val id_card: String,
    val insurances_max: Int,
    val insurances_str: String,
    val staff_id: String,
    val is_safe: Int,
    val name: String,
    var remake: String,
    var is_select: Boolean,
    val server_type: Int
)
