/*
 * Pairs a nullable StaffCompanyData with a non-null StaffList for one page.
 */
package com.yz.enterprise.bean

data class StaffPageList(
    val companyData: StaffCompanyData?,
    val list: StaffList
)
