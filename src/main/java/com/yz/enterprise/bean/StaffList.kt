/*
 * Holds one page of staff entries with paging details.
 */
package com.yz.enterprise.bean

/**
 * The data list is nullable, so readers must handle null.
 */
data class StaffList(
    val `data`: List<StaffData>?,
    val page: String,
    val pages: Pages,
    val total: Int //当前公司总人数
)
