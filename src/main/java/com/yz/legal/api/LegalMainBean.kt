package com.yz.legal.api

/**
 * 首页内容
 */
data class LegalMainBean(
    val id: Long,
    val title: String?,
    val details: String?,
    val img: String?,
    val imgResId: Int,
    val ico: String?,
    val icoResId: Int,
    val url: String?,
    val stat: Int
)
