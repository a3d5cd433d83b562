/*
 * Immutable order record with amounts as Double, status and type codes as Int, and type labels as
 * strings.
 */
package com.yz.enterprise.bean

data class OrderData(
    val con_stat: Int,
    val create_time: String,
    val money: Double,
    val money_all: Double,
    val num: Int,
    val pay_stat: Int,
    val pay_type: Int,
    val sn: String,
    val type: Int,
    val id: Int,
    val type_det:String,
    val type_name:String,
    val type_hade:String
)
