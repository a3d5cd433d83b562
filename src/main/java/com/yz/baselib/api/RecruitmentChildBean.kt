/*
 * Carries one job posting's fields. Gson fills it from JSON, with @SerializedName mapping the
 * differently named keys onto the properties. It travels between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must walk the fields in the same order, and
 * Android calls CREATOR to rebuild an instance from a Parcel.
 */
package com.yz.baselib.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Each Int property has no default and must be passed explicitly. isApply defaults to false and
 * the strings to "", though any string may still be null.
 */
data class RecruitmentChildBean(
    val id: String? = "",

    val salary: String? = "",

    val cityName:String?="",

    val stat: Int,

    val education: Int,

    val category: Int,

    val state: Int,

    @SerializedName("jobState")
    val job_state: Int,

    @SerializedName("company_state")
    val companyState: Int,

    @SerializedName("company_type")
    val companyType: Int,

    // 状态（默认状态为false）
    val isApply:Boolean = false,

    @SerializedName("cityid")
    val cityId: String? = "",

    @SerializedName("img_name")
    val imgName: String? = "",

    @SerializedName("work_year")
    val workYear: Int,

    @SerializedName("company_id")
    val companyId: String? = "",

    @SerializedName("job_content")
    val jobContent: String? = "",

    @SerializedName("update_time")
    val updateTime: String? = "",

    @SerializedName("company_name")
    val companyName: String? = "",

    @SerializedName("job_name")
    val jobName: String? = "",

    @SerializedName("job_good")
    val jobGood: String? = "",

    @SerializedName("job_number")
    val jobNumber: String? = "",

    @SerializedName("job_department")
    val jobDepartment: String? = "",

    ) : Parcelable{

    /**
     * Reads values in exactly the order writeToParcel writes them: three strings, seven ints, the
     * isApply flag, two strings, workYear, then eight strings. Adding, removing or reordering a
     * property on only one side shifts every later value into the wrong field.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        1 == source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )


    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        dest.writeString(id)
        dest.writeString(salary)
        dest.writeString(cityName)
        dest.writeInt(stat)
        dest.writeInt(education)
        dest.writeInt(category)
        dest.writeInt(state)
        dest.writeInt(job_state)
        dest.writeInt(companyState)
        dest.writeInt(companyType)
        // The flag travels as an int: true writes 1, and the reader maps only 1 back to true, so
        // any other value reads as false.
        dest.writeInt(if (isApply) 1 else 0)
        dest.writeString(cityId)
        dest.writeString(imgName)
        dest.writeInt(workYear)
        dest.writeString(companyId)
        dest.writeString(jobContent)
        dest.writeString(updateTime)
        dest.writeString(companyName)
        dest.writeString(jobName)
        dest.writeString(jobGood)
        dest.writeString(jobNumber)
        dest.writeString(jobDepartment)
    }

    /**
     * Returning 0 means the written data holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecruitmentChildBean> = object : Parcelable.Creator<RecruitmentChildBean> {
            override fun createFromParcel(source: Parcel): RecruitmentChildBean = RecruitmentChildBean(source)
            override fun newArray(size: Int): Array<RecruitmentChildBean?> = arrayOfNulls(size)
        }
    }
}
