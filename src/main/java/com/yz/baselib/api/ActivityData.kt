package com.yz.baselib.api

/**
 * 活动列表单条：id opens the help-center detail page, title and abstract are shown with the img
 * cover.
 */
data class ActivityData(
    val id: Int,
    //标题
    val title: String?,
    //摘要
    val abstract: String?,
    //封面图
    val img: String?
)
