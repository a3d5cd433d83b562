package com.yz.clocking_in.bean

/**
 * A staff member in the department-manager lists (StaffListBean.staff): id and name as the
 * picker shows and sends them.
 */
data class Staff(
    val id: String,
    val name: String
)
