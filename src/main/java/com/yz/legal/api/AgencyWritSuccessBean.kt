/*
 * Gson-mapped item returned after a power-of-attorney submission succeeds.
 */
package com.yz.legal.api

import com.google.gson.annotations.SerializedName

data class AgencyWritSuccessBean(
    @SerializedName("call_name")
    val callName: String,
    val id: Int,
    val img: String,
    val url: String
)
