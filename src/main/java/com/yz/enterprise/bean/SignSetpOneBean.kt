/*
 * Immutable record of an Int id plus title, url, template_id and parameter_map as Strings.
 */
package com.yz.enterprise.bean

data class SignSetpOneBean(val id: Int, val parameter_map: String, val template_id: String, val title: String, val url: String)
