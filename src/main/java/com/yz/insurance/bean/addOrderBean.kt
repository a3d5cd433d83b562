/*
 * Single-field immutable wrapper around an order string, with data-class equality and copy.
 */
package com.yz.insurance.bean

data class addOrderBean(
    val order: String
)
