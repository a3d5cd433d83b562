/*
 * Holds company details from the attendance index; only mobile may be null.
 */
package com.yz.clocking_in.bean

data class AttendanceIndexCompanyData(
    val grade: Int,
    val logo: String,
    val mobile: String?,
    val name: String,
    val state: Int
)
