package com.yz.insurance.bean

// 员工当前参加的保险
data class InsuranceStaffData(
        val id: String,
        val company_id: Int,
        val id_card: String,
        val money: String,
        val name: String,
        val safe_type: Int
)
