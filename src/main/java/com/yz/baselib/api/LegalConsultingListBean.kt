/*
 * Holds one page of consultation items with the server's paging counters, such as current and last
 * page.
 */
package com.yz.baselib.api

import com.google.gson.annotations.SerializedName

data class LegalConsultingListBean(
    @SerializedName("current_page")
    val currentPage: Int,
    val data: List<LegalConsultingDetailsBean>,
    @SerializedName("last_page")
    val lastPage: Int,
    @SerializedName("per_page")
    val perPage: Int,
    val total: Int
)
