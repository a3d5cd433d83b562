/*
 * Named group of child beans; data may be null, not just empty.
 */
package com.yz.shop_center.bean

data class SampleGroupBean(var data: ArrayList<SampleChildBean>?, var id: Int, var name: String, var update_time: String)
