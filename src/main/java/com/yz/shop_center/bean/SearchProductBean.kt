/*
 * Search result row: id, title, a hot value and a type code.
 */
package com.yz.shop_center.bean

data class SearchProductBean(val hot: Int, val id: Int, val title: String, val type: Int)
