/*
 * Immutable record of one contract between a numeric first party and a text second party, with
 * each party's signing time and transaction id.
 */
package com.yz.enterprise.bean

data class ContractDetailBean(
    val addtime: String,
    val contract_id: String,
    val down_url: String,
    val first_party: Int,
    val first_sign_time: String,
    val first_transaction_id: String,
    val id: Int,
    val map_detail: String,
    val no: String,
    val second_party: String,
    val second_sign_time: String,
    val second_transaction_id: String,
    val status: Int,
    val template_id: String,
    val title: String,
    val type: Int,
    val viewpdf_url: String
)
