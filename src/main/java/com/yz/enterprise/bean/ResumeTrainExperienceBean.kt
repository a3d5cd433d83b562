/*
 * Holds one training entry of a resume read from JSON, with snake_case keys mapped onto camelCase
 * properties.
 */
package com.yz.enterprise.bean

import com.google.gson.annotations.SerializedName

/**
 * Unlike the nullable strings createTime and updateTime, trainStart and trainEnd are non-null
 * Longs, so they have no null case and hold only whole numbers.
 */
data class ResumeTrainExperienceBean(
    val id: Int,
    @SerializedName("itemid")
    val itemId: Int,
    @SerializedName("resume_id")
    val resumeId: Int,
    @SerializedName("train_end")
    val trainEnd: Long,
    @SerializedName("train_start")
    val trainStart: Long,
    @SerializedName("create_time")
    val createTime: String?,
    @SerializedName("train_category")
    val trainCategory: String?,
    @SerializedName("train_school")
    val trainSchool: String?,
    @SerializedName("update_time")
    val updateTime: String?
)
