/*
 * Holds one project entry of a resume read from JSON, keeping the start and end as nullable
 * strings.
 */
package com.yz.enterprise.bean

import com.google.gson.annotations.SerializedName

/**
 * id and itemId default to -1 when Kotlin code leaves them out, but resumeId has no default and
 * must always be passed.
 */
data class ResumeProjectExperienceBean(
    val id: Int = -1,
    @SerializedName("itemid")
    val itemId: Int = -1,
    @SerializedName("pro_desc")
    val proDesc: String?,
    @SerializedName("pro_end")
    val proEnd: String?,
    @SerializedName("pro_name")
    val proName: String?,
    @SerializedName("pro_start")
    val proStart: String?,
    @SerializedName("resume_id")
    val resumeId: Int
)
