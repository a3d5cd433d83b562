/*
 * Describes one shop item with image lists, prices, status, range entries and city, named as their
 * JSON keys; money_jf, stat, examine and citys are the non-nullable ones.
 */
package com.yz.enterprise.bean

data class ShopBean(
    val countOrder: Int?,
    val id: Long?,
    val img: ArrayList<String>?,
    val img_all: ArrayList<String>?,
    val header_img: ArrayList<String>?,
    val header_img_all: ArrayList<String>?,
    val money: String?,
    val money_jf: String,
    val stat: Int,
    val sumMoney: String?,
    val title: String?,
    val type: List<ShopRangeBean>?,
    val codeImg: String?,
    val examine: Int,
    val citys: CityBean
)
