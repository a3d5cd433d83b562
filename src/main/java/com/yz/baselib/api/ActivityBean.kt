package com.yz.baselib.api

/**
 * 活动列表（分页）
 * data is a mutable list because page 1 screens clear it and later pages are appended to it.
 */
data class ActivityBean(
    //总条数
    val total: Int,
    //最后一页
    val last_page: Int,
    val data: ArrayList<ActivityData>
)
