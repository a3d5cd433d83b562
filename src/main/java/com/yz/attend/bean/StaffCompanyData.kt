/*
 * Immutable pair of a name and an integer server_type.
 */
package com.yz.attend.bean

data class StaffCompanyData(
    val name: String,
    val server_type: Int
)
