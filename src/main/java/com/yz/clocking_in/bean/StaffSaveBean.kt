package com.yz.clocking_in.bean

/*
* 每次点击x修改或新的员工以后，返回的员工数据
* */
data class StaffSaveBean(
    val department: List<Department>,
    val time: List<Time>,
    val work: List<Work>,
    val data: StaffDataDetail
)
