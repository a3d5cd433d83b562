/*
 * Holds one VIP price option as immutable fields, compared by value.
 */
package com.yz.baselib.api

data class VIPPriceBean(
        val id:Long,
        val name:String,
        val descs:String,
        val money:Double,
        val m_url:String,
        val type:Int,
        val stat:Int
)
