/*
 * Groups department, time and work option lists with one StaffDataDetail record.
 */
package com.yz.enterprise.bean

data class StaffSaveBean(
    val department: List<Department>,
    val time: List<Time>,
    val work: List<Work>, val data: StaffDataDetail
)
