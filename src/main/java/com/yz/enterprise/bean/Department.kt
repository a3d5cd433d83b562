/*
 * Pairs an Int id with a name; equality compares both fields.
 */
package com.yz.enterprise.bean

data class Department(
    val department_name: String,
    val id: Int
)
