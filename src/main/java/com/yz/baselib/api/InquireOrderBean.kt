/*
 * Parses an order query reply, reading the pay_stat key into stat.
 */
package com.yz.baselib.api

import com.google.gson.annotations.SerializedName

data class InquireOrderBean(
    @SerializedName("pay_stat")
    val stat: Int
)
