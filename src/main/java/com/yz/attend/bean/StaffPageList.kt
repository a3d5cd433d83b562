/*
 * Pairs a StaffCompanyData with a StaffList in one immutable holder.
 */
package com.yz.attend.bean

data class StaffPageList(
    val companyData: StaffCompanyData,
    val list: StaffList
)
