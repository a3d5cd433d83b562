/*
 * One earnings row with sn, string amounts and nullable pay_time.
 */
package com.yz.enterprise.bean

data class ShopEarningsDataBean(val sn:String?,var money_all:String?,
                                var pay_time:Long?,var money:String?)
