/*
 * Immutable pair of a department name and an Int id.
 */
package com.yz.clocking_in.bean

data class Department(
    val department_name: String,
    val id: Int
)
