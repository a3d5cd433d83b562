/*
 * Carries an update check result between screens as a Parcelable. writeToParcel flattens the five
 * fields, and CREATOR rebuilds the bean through the Parcel constructor.
 */
package com.yz.baselib.api

import android.os.Parcel
import android.os.Parcelable

/**
 * 升级信息：number is compared with the installed version code, edition is the version name shown
 * to the user, url the apk address and remarks the update notes. type 2 is a forced update.
 * Parcelable so it can be handed to the update screen.
 */
data class ApkUpdateBean(
    val number: Int,
    val edition: String?,
    val url: String?,
    val remarks: String?,
    val type: Int
) : Parcelable {
    /**
     * Reads follow the write order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * The order is int, three strings, int: number, edition, url, remarks, type. The constructor
     * reads them in the same order, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(number)
        parcel.writeString(edition)
        parcel.writeString(url)
        parcel.writeString(remarks)
        parcel.writeInt(type)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApkUpdateBean> {
        override fun createFromParcel(parcel: Parcel): ApkUpdateBean {
            return ApkUpdateBean(parcel)
        }

        override fun newArray(size: Int): Array<ApkUpdateBean?> {
            return arrayOfNulls(size)
        }
    }
}
