/*
 * Immutable product record: id, title, type, hot, image, message texts, url and pdf_url, and four
 * Double amounts, two suffixed jf.
 */
package com.yz.shop_center.bean

data class ProductDetail(
        val id: Int,
        val title: String,
        val type: Int,
        val hot: Int,
        val img: String,
        val money_jf: Double,
        val msg: String,
        val my_money_jf: Double,
        val my_money: Double,
        val money: Double,
        val url: String,
        val pdf_url: String,
        val msg_all: String,
        val des: String
)
