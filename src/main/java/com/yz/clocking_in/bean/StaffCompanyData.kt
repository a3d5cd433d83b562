/*
 * Pairs a name with an integer server_type and nothing else.
 */
package com.yz.clocking_in.bean

data class StaffCompanyData(
    val name: String,
    val server_type: Int
)
