package com.yz.clocking_in.bean

/*
* 获取公司员工管理的返回实体类
* */
data class StaffPageList(
    val companyData: StaffCompanyData,
    val list: StaffList
)
