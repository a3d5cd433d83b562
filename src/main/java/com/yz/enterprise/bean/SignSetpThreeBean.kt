package com.yz.enterprise.bean

/**
 * 发起签署第三步返回的合同信息，url 为合同预览地址
 */
data class SignSetpThreeBean(
    val url: String
)
