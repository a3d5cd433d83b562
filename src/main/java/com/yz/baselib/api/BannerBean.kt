package com.yz.baselib.api

/**
 * 轮播图单页：built from AllBannerBean for the banner views.
 * isToken 2 means the linked page needs the login token.
 */
data class BannerBean(
    val name: String?,
    val image: String?,
    val url: String?,
    val isToken: Int
) {
    /**
     * 图片地址，供 BannerAdapter 加载
     */
    val imageName: String?
        get() = image
}
