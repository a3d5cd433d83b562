/*
 * Read-only record that pairs a staff_id string with a department_id and a company_id.
 */
package com.yz.clocking_in.bean

data class DepartmentManageStaffData(
    val id: Int,
    val department_id: Int,
    val staff_id: String,
    val company_id: Int
)
