/*
 * Pairs a string id and money value with the is_pay flag.
 */
package com.yz.enterprise.bean

data class IsPayBean(
    val id: String,
    val money: String,
    val `is_pay`: Boolean
)
