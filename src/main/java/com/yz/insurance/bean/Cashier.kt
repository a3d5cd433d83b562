/*
 * Immutable value holding two integer amounts and an order name.
 */
package com.yz.insurance.bean

data class Cashier(
        val company_money: Int,
        val order_money: Int,
        val order_name: String
)
