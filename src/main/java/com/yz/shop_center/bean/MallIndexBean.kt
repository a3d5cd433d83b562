/*
 * Holds two nullable lists and a lastTime string, so readers must null-check both lists.
 */
package com.yz.shop_center.bean

data class MallIndexBean(
    var data: ArrayList<SampleGroupBean>?,
    var lastTime: String,
    var normal: ArrayList<Normal>?
)
