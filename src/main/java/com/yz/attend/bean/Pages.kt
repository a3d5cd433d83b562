/*
 * Immutable pagination state: current and last page, page size, total count.
 */
package com.yz.attend.bean

data class Pages(
    val current_page: Int,
    val last_page: Int,
    val per_page: Int,
    val total: Int
)
