/*
 * Holds a DepartmentManageData list alongside a Pages value and an Int total, all fixed once
 * built.
 */
package com.yz.clocking_in.bean

data class DepartmentAuthList(
    val data: List<DepartmentManageData>,
    val pages: Pages,
    val total: Int
)
