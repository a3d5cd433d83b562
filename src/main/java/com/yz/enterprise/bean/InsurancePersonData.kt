/*
 * Holds one person's ID card number, name and staff ID as strings.
 */
package com.yz.enterprise.bean

data class InsurancePersonData(
    val id_card: String,
    val name: String,
    val staff_id: String
)
