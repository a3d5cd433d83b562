/*
 * Paging state of a list response: current page, last page, page size and total.
 */
package com.yz.labour.bean

data class Pages(
    val current_page: Int,
    val last_page: Int,
    val per_page: Int,
    val total: Int
)
