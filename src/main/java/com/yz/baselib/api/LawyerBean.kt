/*
 * Carries the two nullable strings user_tel and qy_tel between Android components through a
 * Parcel.
 */
package com.yz.baselib.api

import android.os.Parcel
import android.os.Parcelable

data class LawyerBean(val user_tel: String?, val qy_tel: String?) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them, so swapping either side mixes
     * up the fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user_tel)
        parcel.writeString(qy_tel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the field named CREATOR to rebuild the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LawyerBean> {
        override fun createFromParcel(parcel: Parcel): LawyerBean {
            return LawyerBean(parcel)
        }

        override fun newArray(size: Int): Array<LawyerBean?> {
            return arrayOfNulls(size)
        }
    }

}
