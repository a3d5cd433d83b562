/*
 * Immutable product summary holding an id, a title, des, and hot and type integers.
 */
package com.yz.shop_center.bean

data class ProductData(val des: String, val hot: Int, val id: Int, val title: String, val type: Int)
