/*
 * Holds one work-experience entry of a resume, mapped by Gson: @SerializedName ties snake_case
 * keys like work_start to camelCase properties, while id, job and money use their own names.
 */
package com.yz.enterprise.bean

import com.google.gson.annotations.SerializedName

/**
 * Int arguments left out of a Kotlin constructor call default to -1; the String? fields have no
 * default and must be passed.
 */
data class ResumeWorkExperienceBean(
    @SerializedName("company_id")
    val companyId: Int = -1,

    @SerializedName("company_name")
    val companyName: String?,

    @SerializedName("company_numbers")
    val companyNumbers: Int = -1,

    @SerializedName("company_type")
    val companyType: Int = -1,

    val id: Int = -1,

    @SerializedName("industry_id")
    val industryId: Int = -1,

    @SerializedName("itemid")
    val itemId: Int = -1,

    val job: String?,

    val money: String?,

    @SerializedName("resume_id")
    val resumeId: Int = -1,

    @SerializedName("work_desc")
    val workDesc: String?,

    @SerializedName("work_end")
    val workEnd: String?,

    @SerializedName("work_start")
    val workStart: String?,

    @SerializedName("work_witness")
    val workWitness: String?
)
