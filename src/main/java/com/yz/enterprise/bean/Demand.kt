/*
 * Immutable value of twenty-one non-null fields; equals, hashCode and copy cover every one.
 */
package com.yz.enterprise.bean

data class Demand(
    val add_time: String,
    val before_phone: String,
    val company_name: String,
    val contacts: String,
    val contract_evaluate: Int,
    val contract_id: String,
    val demand_evaluate: Int,
    val des: String,
    val flag: Int,
    val hr_id: Int,
    val id: Int,
    val is_apply: Int,//是否应标
    val is_collect: Int,
    val is_delete: Int,
    val logo: String,
    val look_num: Int,
    val money: String,
    val own_id: Int,
    val phone: String,
    val refresh_time: String,
    val status: Int
)
