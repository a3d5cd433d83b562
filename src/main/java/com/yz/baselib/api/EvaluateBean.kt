/*
 * Gson target for one page of records and the server's paging counters, with SerializedName
 * mapping snake_case keys to camelCase fields.
 */
package com.yz.baselib.api

import com.google.gson.annotations.SerializedName

data class EvaluateBean(
    val data: List<Data>,
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("last_page")
    val lastPage: Int,
    @SerializedName("per_page")
    val perPage: Int,
    val total: Int
) {
    /**
     * Only isAgree is a var, so it can change after parsing.
     */
    data class Data(
        @SerializedName("agreeed")
        var isAgree: Int,
        val content: String,
        val create_time: String,
        val id: Int,
        @SerializedName("itemid")
        val itemId: Int,
        val mobile: String,
        @SerializedName("news_id")
        val newsId: Int
    )
}
