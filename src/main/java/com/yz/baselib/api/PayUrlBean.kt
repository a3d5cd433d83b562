/*
 * Pairs a payment URL with its order id, read from the JSON key orderid.
 */
package com.yz.baselib.api

import com.google.gson.annotations.SerializedName

data class PayUrlBean(
        val url: String,
        @SerializedName("orderid")
        val order: String
)
