/*
 * Groups a List of PermissionsDeailsBean items with a Pages value and an Int total.
 */
package com.yz.attend.bean

data class DepartmentAuthList(
    val data: List<PermissionsDeailsBean>,
    val pages: Pages,
    val total: Int
)
