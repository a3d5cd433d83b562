package com.yz.enterprise.bean

/**
 *  商城Banner
 * */
data class ShopBannerBean(
    val id: Long,
    val name: String?,
    val img: String?,
    val url:String?,
    val is_token: Int
)
