/*
 * Mutable record of id, name, image, product count and update time string.
 */
package com.yz.shop_center.bean

data class Normal(var id: Int, var product_num: Int, var image: String, var name: String, var update_time: String)
