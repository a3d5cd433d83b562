/*
 * Bundles a count, InsuranceStaffData and Increment lists, is_year_month and amounts, where price
 * is a String but company_money and money are Double.
 */
package com.yz.insurance.bean

data class getOrderListBean(
    val count: Int,
    val data: List<InsuranceStaffData>,
    val increment: List<Increment>,
    val is_year_month: Int,
    val company_money: Double,
    val price: String,
    val money: Double
)
