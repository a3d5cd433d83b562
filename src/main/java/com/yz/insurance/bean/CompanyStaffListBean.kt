/*
 * Pairs a mutable ArrayList of StaffData with five integer fields, including page counters.
 */
package com.yz.insurance.bean

import java.util.ArrayList

data class CompanyStaffListBean(
        val current_page: Int,
        val data: ArrayList<StaffData>,
        val last_page: Int,
        val per_page: Int,
        val server_type: Int,
        val total: Int
)
