/*
 * Immutable search entry with Int id, type, is_invitation and company_id, while parameter_map,
 * template_id and url stay plain Strings.
 */
package com.yz.enterprise.bean

data class SignSearchData(val id: Int, val no: String, val type: Int, val is_invitation: Int, val title: String, val addtime: String, val company_id: Int, val parameter_map: String, val template_id: String, val url: String)
