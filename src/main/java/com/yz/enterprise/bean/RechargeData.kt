/*
 * Holds one payment record, with Int pay_stat and pay_type beside String pay_stats and pay_types.
 */
package com.yz.enterprise.bean

data class RechargeData(val id:Int, val money:String, val pay_stat:Int, val pay_stats:String, val pay_time:Int,
                        val pay_type:Int, val pay_types:String, val type:Int, val type_det:String, val type_hade:String)
