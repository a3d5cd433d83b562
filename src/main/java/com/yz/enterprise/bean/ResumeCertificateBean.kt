/*
 * Describes one certificate entry attached to a resume; Gson maps the snake_case JSON keys onto
 * camelCase properties, and only the text fields are nullable.
 */
package com.yz.enterprise.bean

import com.google.gson.annotations.SerializedName

data class ResumeCertificateBean(
    val id: Int,
    @SerializedName("itemid")
    val itemId: Int,
    @SerializedName("resume_id")
    val resumeId: Int,
    @SerializedName("cert_start")
    val certStart: Int,
    @SerializedName("cert_name")
    val certName: String?,
    @SerializedName("create_time")
    val createTime: String?,
    @SerializedName("update_time")
    val updateTime: String?
)
