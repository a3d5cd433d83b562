/*
 * Pairs an id and name with a mutable isSelect flag, which also takes part in equals and hashCode.
 */
package com.yz.enterprise.bean

data class OrderTypeBean(var id: Int,var name: String,var isSelect: Boolean)
