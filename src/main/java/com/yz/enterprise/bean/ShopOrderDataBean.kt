/*
 * One order row in which pay_time is a nullable Long and both amounts are strings.
 */
package com.yz.enterprise.bean

data class ShopOrderDataBean(
        val sn: String?, var money_all: String?,
        var pay_time: Long?, var money: String?)
