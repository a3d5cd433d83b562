/*
 * Carries frozen and usable safe-money amounts plus status flags, named exactly as their JSON
 * keys.
 */
package com.yz.enterprise.bean

data class SafeFrozenBean(
    val frozen_safe_money: Double,
    val is_frozen: Int,
    val safe_sign_end: Int,
    val safe_money_status: Int,
    val use_safe_money:Double

)
