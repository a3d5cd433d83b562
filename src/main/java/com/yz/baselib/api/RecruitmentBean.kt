/*
 * Holds one page of recruitment list results with its paging numbers, and carries them between
 * Android components through Parcelable. The Parcel constructors read fields in the exact order
 * writeToParcel writes them, and each CREATOR hands a Parcel to that constructor.
 */
package com.yz.baselib.api

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RecruitmentBean(
        val datas: List<RecruitmentChildBean>? = listOf(),
        val pages: PageBean? = PageBean(-1, -1, -1, -1)
) : Parcelable {
    /**
     * Reads datas then pages, matching the write order below; a change to one order must be made
     * in the other.
     */
    constructor(source: Parcel) : this(
            source.createTypedArrayList(RecruitmentChildBean.CREATOR),
            source.readParcelable<PageBean>(PageBean::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(datas)
        writeParcelable(pages, 0)
    }

    data class PageBean(
            //总条数
            val total: Int,
            //每页条数
            @SerializedName("per_page")
            val perPage: Int,
            //当前页
            @SerializedName("current_page")
            val currentPage: Int,
            //总页数
            @SerializedName("last_page")
            val lastPage: Int
    ) : Parcelable {
        /**
         * Reads four ints in the order total, perPage, currentPage, lastPage, the same order
         * writeToParcel uses.
         */
        constructor(source: Parcel) : this(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(total)
            writeInt(perPage)
            writeInt(currentPage)
            writeInt(lastPage)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup
             * requires.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<PageBean> = object : Parcelable.Creator<PageBean> {
                override fun createFromParcel(source: Parcel): PageBean = PageBean(source)
                override fun newArray(size: Int): Array<PageBean?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecruitmentBean> = object : Parcelable.Creator<RecruitmentBean> {
            override fun createFromParcel(source: Parcel): RecruitmentBean = RecruitmentBean(source)
            override fun newArray(size: Int): Array<RecruitmentBean?> = arrayOfNulls(size)
        }
    }
}
