/*
 * Has the same fields as DepartmentData plus a name; every property is read-only.
 */
package com.yz.clocking_in.bean

data class DepartmentManageData(
    val company_id: Int,
    val department_name: String,
    val id: Int,
    val name: String,
    val staff_id: String
)
