/*
 * Holds one page of results: paging counters plus that page's InsuranceReceiptData entries.
 */
package com.yz.enterprise.bean

import java.util.ArrayList

data class StaffListData(
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val last_page: Int,
    val data: ArrayList<InsuranceReceiptData>
)
