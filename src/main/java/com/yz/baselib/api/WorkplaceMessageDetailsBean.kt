/*
 * Holds one message item from a page, with Gson mapping create_time and update_time, which stay
 * raw strings.
 */
package com.yz.baselib.api

import com.google.gson.annotations.SerializedName

data class WorkplaceMessageDetailsBean(
    val abstract: String,
    val contents: String,
    @SerializedName("create_time")
    val createTime: String,
    val id: Int,
    val img: String,
    val px: Int,
    val stat: Int,
    val title: String,
    val type: Int,
    val up: Int,
    @SerializedName("update_time")
    val updateTime: String
)
