/*
 * Describes one department by its Int id, department_name and an Int type.
 */
package com.yz.attend.bean

data class DepartmentData(
    val id: Int,
    val department_name: String,
    val type: Int,
) {
}
