package com.yz.clocking_in.bean

/*
*
* 公司员工管理中的员工列表返回数据
* */
data class StaffListBean(
    val staff: ArrayList<Staff>,//员工列表
    val department: ArrayList<DepartmentData>,//部门列表
    var data_new: DepartmentManageStaffData
)
