/*
 * Carries one server banner between screens as a Parcelable. writeToParcel writes name, img_m,
 * url_m and is_token in that order, and CREATOR rebuilds the bean through the Parcel constructor.
 */
package com.yz.baselib.api

import android.os.Parcel
import android.os.Parcelable

/**
 * 轮播图（服务端）：img_m and url_m are the mobile image and link; is_token 2 means the link needs
 * the login token. Parcelable so the welcome screen can hand it to the landing page.
 */
data class AllBannerBean(
    val name: String?,
    val img_m: String?,
    val url_m: String?,
    val is_token: Int
) : Parcelable {
    /**
     * Reads follow the write order in writeToParcel: name, img_m, url_m, is_token.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * Same value as the is_token property, for callers that read it as a call.
     */
    @JvmName("isTokenValue")
    fun is_token(): Int = is_token

    /**
     * A new field must be written here and read in the Parcel constructor at the same position;
     * otherwise every later read takes the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(img_m)
        parcel.writeString(url_m)
        parcel.writeInt(is_token)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AllBannerBean> {
        override fun createFromParcel(parcel: Parcel): AllBannerBean {
            return AllBannerBean(parcel)
        }

        override fun newArray(size: Int): Array<AllBannerBean?> {
            return arrayOfNulls(size)
        }
    }
}
