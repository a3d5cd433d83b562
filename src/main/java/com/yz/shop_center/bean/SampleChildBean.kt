/*
 * Mutable record with id, pid, name, image, update time string and product count.
 */
package com.yz.shop_center.bean

data class SampleChildBean(var id: Int, var image: String, var name: String, var pid: Int, var update_time: String,var product_num:Int)
