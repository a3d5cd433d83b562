package com.yz.enterprise.bean

/**
 * 企业认证链接
 */
data class BeginVerifyBean(
    val url: String?

)
