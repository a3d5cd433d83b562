/*
 * Parcelable id and tag pair used as one entry of a lawyer's tag list, written and read as two
 * strings in a fixed order.
 */
package com.yz.legal.api

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class AttorneyInfoTagsBean(
    val id: String?,
    val tag: String?
) : Parcelable {
    /**
     * Order must mirror writeToParcel, id first and then tag; reversing only one side swaps the
     * two values.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(tag)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the form the Android Parcelable machinery
         * looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AttorneyInfoTagsBean> = object : Parcelable.Creator<AttorneyInfoTagsBean> {
            override fun createFromParcel(source: Parcel): AttorneyInfoTagsBean = AttorneyInfoTagsBean(source)
            override fun newArray(size: Int): Array<AttorneyInfoTagsBean?> = arrayOfNulls(size)
        }
    }
}
