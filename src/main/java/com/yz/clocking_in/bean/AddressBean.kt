/*
 * Carries one saved clocking address with its coordinates, company id and timestamp.
 */
package com.yz.clocking_in.bean

data class AddressBean(
    val address: String,
    val company_id: Int,
    val id: Int,
    val lat: Double,
    val lnt: Double,
    val wife_name: String,
    val addtime: String
)
