/*
 * Pairs a String staff_id with a department_id and company_id under its own Int id.
 */
package com.yz.attend.bean

data class DepartmentManageStaffData(
    val id: Int,
    val department_id: Int,
    val staff_id: String,
    val company_id: Int
) {
}
