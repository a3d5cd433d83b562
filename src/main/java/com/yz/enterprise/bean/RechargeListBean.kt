/*
 * Holds one page of recharge records plus its paging counters.
 */
package com.yz.enterprise.bean

data class RechargeListBean(
    val current_page: Int,
    val `data`: List<RechargeData>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
)
