/*
 * Immutable department entry; staff ids come as a list, staff names as one string.
 */
package com.yz.attend.bean

data class PermissionsDeailsBean(
    val department_id: Int,
    val department_name: String,
    val staff_ids: List<Int>,
    val staff_names: String
)
