package com.yz.enterprise.bean

/**
 * 收藏
 */
data class CollectBean(
    val current_page: Int,
    val data: List<CollectData>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
)
