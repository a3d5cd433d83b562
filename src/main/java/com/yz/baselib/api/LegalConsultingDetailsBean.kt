/*
 * Holds one legal consultation question and answer, read from JSON by Gson using the snake_case
 * keys, and lets Android pass it between components as a Parcel. The Parcel constructor and
 * writeToParcel must handle the ten fields in the same order, because Parcel data carries no field
 * names.
 */
package com.yz.baselib.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LegalConsultingDetailsBean(
    val answer: String?,
    @SerializedName("create_time")
    val createTime: String?,
    val id: Int,
    val img: String?,
    val imgData: List<String>?,
    @SerializedName("itemid")
    val itemId: Int,
    val phone: String?,
    val question: String?,
    @SerializedName("question_md5")
    val questionMd5: String?,
    @SerializedName("update_time")
    val updateTime: String?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding or moving a field
     * means changing both.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.createStringArrayList(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(answer)
        writeString(createTime)
        writeInt(id)
        writeString(img)
        writeStringList(imgData)
        writeInt(itemId)
        writeString(phone)
        writeString(question)
        writeString(questionMd5)
        writeString(updateTime)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when it
         * rebuilds this class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LegalConsultingDetailsBean> = object : Parcelable.Creator<LegalConsultingDetailsBean> {
            override fun createFromParcel(source: Parcel): LegalConsultingDetailsBean = LegalConsultingDetailsBean(source)
            override fun newArray(size: Int): Array<LegalConsultingDetailsBean?> = arrayOfNulls(size)
        }
    }
}
