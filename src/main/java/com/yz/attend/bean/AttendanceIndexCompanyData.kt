package com.yz.attend.bean

// 当前登录员工信息
data class AttendanceIndexCompanyData(
        val grade: Int,// 0普通职工1公司管理员2总公司管理员
        val logo: String,
        val mobile: String?,
        val name: String,
        val state: Int// 0未认证 1已认证 2认证中
)
