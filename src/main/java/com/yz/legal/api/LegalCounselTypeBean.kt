package com.yz.legal.api

/**
 * 律师咨询类型（/api/lawyer/lawyerquestion 的一项），即 LegalCounselTypeView 所列的标签
 */
data class LegalCounselTypeBean(
    val id: Int,
    val label: String?
)
