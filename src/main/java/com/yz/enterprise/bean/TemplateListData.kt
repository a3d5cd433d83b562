/*
 * Immutable value holder for one template entry, with parameter_map kept as a raw String.
 */
package com.yz.enterprise.bean

data class TemplateListData(
    val addtime: String,
    val company_id: Int,
    val id: Int,
    val parameter_map: String,
    val template_id: String,
    val title: String,
    val type: Int,
    val url: String
)
