/*
 * Holds one order record; amounts are nullable strings, pay_time a nullable Long.
 */
package com.yz.enterprise.bean

data class ShopPromoteOrderDataBean(val sn:String?,
        var money_all: String?,
        var pay_time: Long?,
        var money: String?,
        var recommend_money: String?,
        var type_name: String?)
