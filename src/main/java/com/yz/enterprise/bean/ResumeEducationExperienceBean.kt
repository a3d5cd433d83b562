/*
 * Holds one education entry of a resume as read from JSON, with each SerializedName mapping a
 * snake_case key onto a camelCase property.
 */
package com.yz.enterprise.bean

import com.google.gson.annotations.SerializedName

/**
 * The -1 defaults for education and the three ids apply only when Kotlin code calls the
 * constructor and leaves those arguments out.
 */
data class ResumeEducationExperienceBean(
    @SerializedName("create_time")
    val createTime: String?,
    @SerializedName("edu_category")
    val eduCategory: String?,
    @SerializedName("edu_end")
    val eduEnd: String?,
    @SerializedName("edu_school")
    val eduSchool: String?,
    @SerializedName("edu_start")
    val eduStart: String?,
    val education: Int = -1,
    val id: Int = -1,
    @SerializedName("itemid")
    val itemId: Int = -1,
    @SerializedName("resume_id")
    val resumeId: Int = -1,
    @SerializedName("school_job")
    val schoolJob: String?,
    @SerializedName("update_time")
    val updateTime: String?
)
