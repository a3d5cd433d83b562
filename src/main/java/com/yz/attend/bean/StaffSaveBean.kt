/*
 * Bundles department, time and work lists with one StaffDataDetail.
 */
package com.yz.attend.bean

data class StaffSaveBean(
    val department: List<Department>,
    val time: List<Time>,
    val work: List<Work>,
    val data: StaffDataDetail
)
