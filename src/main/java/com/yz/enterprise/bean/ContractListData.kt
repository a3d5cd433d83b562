/*
 * Immutable value of seven non-null fields; equality compares every field.
 */
package com.yz.enterprise.bean

data class ContractListData(
    val id: Int,
    val no: String,
    val type: Int,
    val is_invitation: Int,
    val title: String,
    val addtime: String,
    val viewpdf_url:String
)
