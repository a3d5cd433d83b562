/*
 * Holds two money amounts and an order name; toString keeps the data-class layout but wraps
 * order_name in single quotes.
 */
package com.yz.baselib.api

data class Cashier(
    val company_money: Double,
    val order_money: Double,
    val order_name: String
) {
    override fun toString(): String {
        return "Cashier(company_money=$company_money, order_money=$order_money, order_name='$order_name')"
    }
}
