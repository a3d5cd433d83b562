/*
 * Pairs an Int id with one nested SafeDetailExplain, and equality compares both fields.
 */
package com.yz.insurance.bean

data class SafehomeBean(
    val id: Int,
    val safeDetailExplain: SafeDetailExplain
)
