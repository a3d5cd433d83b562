/*
 * Holds one language entry of a resume read from JSON, mapping snake_case keys to properties and
 * keeping sayType and writeType as plain Ints.
 */
package com.yz.enterprise.bean

import com.google.gson.annotations.SerializedName

data class ResumeLanguageSkillsBean(
    val id: Int,
    @SerializedName("itemid")
    val itemId: Int,
    @SerializedName("resume_id")
    val resumeId: Int,
    @SerializedName("say_type")
    val sayType: Int,
    @SerializedName("write_type")
    val writeType: Int,
    val name: String?
)
