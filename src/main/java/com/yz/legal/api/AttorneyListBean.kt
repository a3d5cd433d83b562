/*
 * One Gson-parsed page of lawyers, carrying current_page, last_page, per_page and total alongside
 * the list.
 */
package com.yz.legal.api

import com.google.gson.annotations.SerializedName

data class AttorneyListBean(
    @SerializedName("current_page") val currentPage: Int,
    val data: List<AttorneyInfoBean>,
    @SerializedName("last_page") val lastPage: Int,
    @SerializedName("per_page") val perPage: Int,
    val total: Int
)
