package com.yz.insurance.bean

import com.google.gson.annotations.SerializedName

/**
 * 购买签署套餐的支付信息：支付地址与订单号
 */
data class SignPriceBuyBean(
    val url: String,
    @SerializedName("orderid")
    val order: String
)
