package com.yz.enterprise.bean

/**
 * 活动详情
 */
data class ActivityDetailsBean(
    val `abstract`: String,
    val contents: String,
    val create_time: String,
    val id: Int,
    val img: String,
    val px: Int,
    val stat: Int,
    val title: String,
    val url: String,
    val update_time: String
)
