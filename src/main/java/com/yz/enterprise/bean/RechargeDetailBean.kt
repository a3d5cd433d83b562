/*
 * Holds one payment detail; unlike in RechargeData, pay_time here is a Long.
 */
package com.yz.enterprise.bean

data class RechargeDetailBean(val company_name:String,val hr_id:Int,val id:Int,val money:String,
                              val pay_stat:Int,val pay_time:Long,val sn:String,val type:Int,val pay_type:Int)
