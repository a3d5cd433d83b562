/*
 * Gson model for one detail record; only create_time is renamed, so the other keys must match the
 * property names exactly.
 */
package com.yz.baselib.api

import com.google.gson.annotations.SerializedName

data class CampusRecruitingDetailsBean(
    val `abstract`: String,
    val contents: String,
    @SerializedName("create_time") val createTime: String,
    val id: Int,
    val img: String,
    val is_special: Int,
    val stat: Int,
    val title: String,
    val type: Int,
    val update_time: String
)
