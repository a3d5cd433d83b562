/*
 * Models a paged message response read from JSON, where Gson fills Bean from the top-level datas
 * key and maps snake_case keys.
 */
package com.yz.baselib.api

import com.google.gson.annotations.SerializedName

data class WorkplaceMessageBean(
    @SerializedName("datas")
    val data: Bean
){

    /**
     * Carries the paging counters alongside that page's message items.
     */
    data class Bean(
        @SerializedName("current_page")
        val currentPage: Int,
        val data: List<WorkplaceMessageDetailsBean>,
        @SerializedName("last_page")
        val lastPage: Int,
        @SerializedName("per_page")
        val perPage: Int,
        val total: Int
    )
}
