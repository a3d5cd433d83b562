/*
 * Two nullable string amounts: fixed sum_money and a reassignable money.
 */
package com.yz.enterprise.bean

data class ShopEarningsTopBean(val sum_money: String?, var money: String?)
