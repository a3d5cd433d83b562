/*
 * Holds one skill entry of a resume read from JSON; no parameter has a default, so Kotlin callers
 * must pass all six.
 */
package com.yz.enterprise.bean

import com.google.gson.annotations.SerializedName

data class ResumeProfessionalSkillBean(
    val id: Int,
    @SerializedName("itemid")
    val itemId: Int,
    @SerializedName("resume_id")
    val resumeId: Int,
    @SerializedName("skilled_type")
    val skilledType: Int,
    val time: Int,
    @SerializedName("skill_name")
    val skillName: String?
)
