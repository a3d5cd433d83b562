package com.yz.labour.bean

/**
 * 申请承接需求的结果：id 为申请记录 id（文本形式）
 */
data class ApplyDemandBean(
    val id: String
)
