/*
 * Holds withdrawal amounts as raw strings, two flags and optional binding details; the computed
 * properties turn the amount strings into doubles.
 */
package com.yz.enterprise.bean

data class WithdrawBean(
    val money: String?,
    val recommendMoney: String?,
    val is_binding: String?,
    val today : Boolean,
    val recommendToday : Boolean,
    val bindingDetails: BindingDetailsBean?
){
    /**
     * Parsed on every read: a null money gives 0.0, "12.5" gives 12.5, and a non-numeric string
     * throws NumberFormatException.
     */
    val money_2: Double
        get() = java.lang.Double.parseDouble(money ?: "0")
    /**
     * Uses the same parsing rule as money_2, applied to recommendMoney.
     */
    val recommendMoney_2: Double
        get() = java.lang.Double.parseDouble(recommendMoney ?: "0")
/**
 * Nested rather than inner, so it holds no reference to a WithdrawBean and is named
 * WithdrawBean.BindingDetailsBean from outside.
 */
data class BindingDetailsBean(
    val id: Long,
    val create_times : Long,
    val name: String?,
    val username: String?,
    val phone: String?,
    val user_id: Long,
    val user_company: Int
)
}
