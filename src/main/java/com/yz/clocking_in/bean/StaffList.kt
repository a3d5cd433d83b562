/*
 * Carries a nullable list of StaffData entries alongside page info, Pages and a total count.
 */
package com.yz.clocking_in.bean

data class StaffList(
    val data: List<StaffData>?,
    val page: String,
    val pages: Pages,
    val total: Int
)
