/*
 * Maps a visit record detail JSON response onto nested data classes for Gson to fill. The root
 * holds one InfoBean, an optional QInfoBean and an optional list of WListBean. Each WListBean may
 * carry its own list of QListBean. Each @SerializedName ties a snake_case JSON key to a camelCase
 * property, and properties typed nullable are the ones callers must null-check.
 */
package com.yz.legal.api

import com.google.gson.annotations.SerializedName

/**
 * info is typed non-null, while qInfo and wList are nullable, so any code reading them has to
 * handle null.
 */
data class VisitRecordDetailsBean(
    val info: InfoBean,
    @SerializedName("q_info")
    val qInfo: QInfoBean?,
    @SerializedName("w_list")
    val wList: List<WListBean>?
) {
    /**
     * Holds createTime as a String, unlike WListBean and QListBean, which read create_time as a
     * number; Gson parses each key into the declared Kotlin type, so the two kinds of create_time
     * are not interchangeable.
     */
    data class InfoBean(
            val avatar: String?,
            @SerializedName("company_name")
            val companyName: String?,
            val content: String,
            @SerializedName("create_time")
            val createTime: String,
            val id: Int,
            val img: String?,
            val imgs: List<String>?,
            @SerializedName("lawyer_id")
            val lawyerId: String?,
            @SerializedName("qa_type")
            val qaType: Int,//问答类型
            @SerializedName("qa_type_name")
            val qaTypeName: String,
            @SerializedName("qu_type")
            val quType: Int,//提问人类型
            val type: Int,
            val types: String
        )


        /**
         * Same shape as InfoBean but with name, and without img, imgs, lawyerId and quType.
         */
        data class QInfoBean(
            val avatar: String?,
            @SerializedName("company_name")
            val companyName: String?,
            val content: String,
            @SerializedName("create_time")
            val createTime: String,
            val id: Int,
            val name: String?,
            @SerializedName("qa_type")
            val qaType: Int,
            @SerializedName("qa_type_name")
            val qaTypeName: String,
            val type: Int,
            val types: String
        )


        /**
         * Here hrId and typeId are Int, whereas the nested QListBean declares both as String?, so
         * values copied between the two classes need converting.
         */
        data class WListBean(
            val content: String,
            @SerializedName("create_time")
            val createTime: Long,
            @SerializedName("hr_id")
            val hrId: Int,
            val id: Int,
            val img: String,
            @SerializedName("lawyer_id")
            val lawyerId: String?,
            val mobile: String,
            @SerializedName("q_id")
            val qId: Int,
            @SerializedName("q_list")
            val qList: List<QListBean>?,
            @SerializedName("qa_type")
            val qaType: Int,//问答类型
            @SerializedName("qa_type_name")
            val qaTypeName: String,
            @SerializedName("qu_type")
            val quType: Int,//提问人类型
            val status: Int,
            val type: Int,
            @SerializedName("type_id")
            val typeId: Int,
            val types: String,
            @SerializedName("types_name")
            val typesName: String?,
            @SerializedName("update_time")
            val updateTime: Long,
            @SerializedName("z_id")
            val zId: Int
        ) {


            // Nested inside WListBean and reached through qList. Its updateTime is an Int, holding
            // at most 2147483647, while createTime is a Long.
            data class QListBean(
                val content: String,
                @SerializedName("create_time")
                val createTime: Long,
                @SerializedName("hr_id")
                val hrId: String?,
                val id: Int,
                val img: String,
                @SerializedName("lawyer_id")
                val lawyerId: String?,
                val mobile: String?,
                @SerializedName("q_id")
                val qId: Int,
                @SerializedName("qa_type")
                val qaType: Int,//问答类型
                @SerializedName("qa_type_name")
                val qaTypeName: String,
                @SerializedName("qu_type")
                val quType: Int,//提问人类型
                val status: Int,
                val type: Int,
                @SerializedName("type_id")
                val typeId: String?,
                val types: String,
                @SerializedName("types_name")
                val typesName: String?,
                @SerializedName("update_time")
                val updateTime: Int,
                @SerializedName("z_id")
                val zId: Int
            )
        }
}
