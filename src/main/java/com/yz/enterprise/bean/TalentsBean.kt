/*
 * Holds one page of TalentsData entries with current, last, per-page and total counts.
 */
package com.yz.enterprise.bean

data class TalentsBean(
    val current_page: Int,
    val `data`: List<TalentsData>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
)
