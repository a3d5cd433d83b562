/*
 * Holds one lawyer's profile as parsed by Gson and lets it move between Android components as a
 * Parcelable. The secondary constructor rebuilds an instance by reading fields in exactly the
 * order writeToParcel writes them, with the tag list handed to the nested tag type's CREATOR.
 */
package com.yz.legal.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * @Description: 律师信息
 */
data class AttorneyInfoBean(
    val avatar: String?,
    @SerializedName("company_name") val companyName: String?,
    @SerializedName("end_year") val endYear: String?,
    val id: Int,
    val name: String?,
    val details: String?,
    @SerializedName("start_year") val startYear: String?,
    @SerializedName("tags_id") val tagsId: List<AttorneyInfoTagsBean>?
) : Parcelable {
    /**
     * Reads must match writeToParcel field for field; swapping any two reads, such as id's readInt
     * and a neighbouring readString, shifts every later value.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(AttorneyInfoTagsBean.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(avatar)
            writeString(companyName)
            writeString(endYear)
            writeInt(id)
            writeString(name)
            writeString(details)
            writeString(startYear)
            // Each tag is serialized by its own writeToParcel, pairing with createTypedArrayList
            // on the read side.
            writeTypedList(tagsId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttorneyInfoBean> = object : Parcelable.Creator<AttorneyInfoBean> {
            override fun createFromParcel(source: Parcel): AttorneyInfoBean = AttorneyInfoBean(source)
            override fun newArray(size: Int): Array<AttorneyInfoBean?> = arrayOfNulls(size)
        }
    }
}
