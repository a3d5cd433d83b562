/*
 * Read-only record of one department, holding its Int ids, its name and a staff_id string.
 */
package com.yz.clocking_in.bean

data class DepartmentData(
    val id: Int,
    val company_id: Int,
    val department_name: String,
    val staff_id: String
)
