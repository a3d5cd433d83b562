/*
 * Carries one page of InsurancePersonData with the current page, last page, page size and total.
 */
package com.yz.enterprise.bean

import java.util.ArrayList

data class InsurancePersonList(
    val current_page: Int,
    val data: ArrayList<InsurancePersonData>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
)
