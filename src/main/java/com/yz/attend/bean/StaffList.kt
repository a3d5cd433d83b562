/*
 * Holds one page of StaffData entries, where only data may be null.
 */
package com.yz.attend.bean

data class StaffList(
    val data: List<StaffData>?,
    val page: String,
    val pages: Pages,
    val total: Int
)
