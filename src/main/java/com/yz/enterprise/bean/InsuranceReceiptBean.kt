/*
 * Groups a receipt's safe_name, username and counter_time with its StaffListData.
 */
package com.yz.enterprise.bean

data class InsuranceReceiptBean(
    val counter_time: Int,
    val safe_name: String,
    val username: String,
    val staff_list: StaffListData
)
