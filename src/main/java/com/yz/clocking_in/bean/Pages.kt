/*
 * Carries paging counters: current_page, last_page, per_page and total count.
 */
package com.yz.clocking_in.bean

data class Pages(
        val current_page: Int,
        val last_page: Int,
        val per_page: Int,
        val total: Int
)
