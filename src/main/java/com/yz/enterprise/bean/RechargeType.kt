/*
 * Pairs a recharge type id and name with a mutable selection flag.
 */
package com.yz.enterprise.bean

data class RechargeType(var id: Int, var name: String, var is_select: Boolean)
