/*
 * Pairs a department id with its department_name, both required and non-null.
 */
package com.yz.attend.bean

data class Department(
    val department_name: String,
    val id: Int
)
