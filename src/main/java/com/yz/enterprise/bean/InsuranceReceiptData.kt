/*
 * Holds one receipt row of person details, with integer pay_stat, safe_type and sex codes and
 * string rise_time and stop_time.
 */
package com.yz.enterprise.bean

data class InsuranceReceiptData(
    val birthday: String,
    val id: Int,
    val id_card: String,
    val insurances_str: String,
    val name: String,
    val pay_stat: Int,
    val rise_time: String,
    val type_name: String,
    val safe_type: Int,
    val sex: Int,
    val stop_time: String
)
