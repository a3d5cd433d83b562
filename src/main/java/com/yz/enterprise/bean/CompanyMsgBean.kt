/*
 * Holds one page of CompanyMsgData items plus the paging counters and total.
 */
package com.yz.enterprise.bean

import java.util.ArrayList

data class CompanyMsgBean(
    val current_page: Int,
    val `data`: ArrayList<CompanyMsgData>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
)
