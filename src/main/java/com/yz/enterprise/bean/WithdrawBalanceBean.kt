/*
 * Immutable holder of balance figures, every field a nullable String that is never parsed into a
 * number here.
 */
package com.yz.enterprise.bean

data class WithdrawBalanceBean(
    val money: String?,
    val thisDayMoney: String?,
    val thisMonthMoney: String?,
    val upperMonthMoney: String?,
    val upperMonthNum: String?,
)
