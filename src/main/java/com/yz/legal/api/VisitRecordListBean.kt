/*
 * Maps a paged JSON list of visit records into Kotlin objects for Gson. The outer class holds the
 * paging counters and the items on the page. Each Data item reports a view type through
 * MultiItemEntity, so a multi-type list adapter can pick a row layout based on whether img is
 * present.
 */
package com.yz.legal.api

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * One page of results: the snake_case JSON keys map to camelCase properties through
 * SerializedName, while data and total match their keys by name.
 */
data class VisitRecordListBean(
        /**
         * 当前页
         */
        @SerializedName("current_page")
        val currentPage: Int,
        val data: List<Data>,
        /**
         * 最后一页数据
         */
        @SerializedName("last_page")
        val lastPage: Int,
        /**
         * 每页显示条数
         */
        @SerializedName("per_page")
        val perPage: Int,
        /**
         * 总数
         */
        val total: Int
) {
    /**
     * One visit record row; type is its only var property, so it alone can be changed after
     * parsing.
     */
    data class Data(
            /**
             * 询问最后最后一条答案
             */
            val content: String,
            @SerializedName("create_time")
            val createTime: String,
            @SerializedName("hr_id")
            val hrId: Int,
            /**
             * 询问记录id
             */
            val id: Int,
            /**
             * 回访对象的img(老用户的img)，有值时直接显示,否则显示姓名
             */
            val img: String = "",
            @SerializedName("lawyer_id")
            val lawyerId: String,
            /**
             * list里面的答案是对应问题的第几个选项，只有一个答案的时候可以看做一个问题的回访记录，包含 qa_type 和 content
             */
            val list: ListBean?,
            /**
             * 问题ID（取最新一条的q_id）
             */
            @SerializedName("q_id")
            val qId: Int,
            /**
             * 2表示回访调查问卷，3表示滚动提示，4表示新用户
             */
            @SerializedName("qu_type")
            val quType: Int,
            /**
             * 有效（答案是否完全，1表示有效，0表示无效）
             */
            val status: Int,
            /**
             * 访问类型 2表示回访调查问卷，3表示滚动提示，4表示新用户
             */
            var type: Int,
            @SerializedName("update_time")
            val updateTime: String) : MultiItemEntity {
        /**
         * A nested answer entry; its createTime is a Long, unlike the String timestamps in Data.
         */
        data class ListBean(
                val content: String,
                @SerializedName("create_time")
                val createTime: Long,
                /**
                 * 答案是第几个,相当于问题有几个回访记录
                 */
                @SerializedName("qa_type")
                val qaType: Int

        )

        // 没有img时为2，有img时为1
        override fun getItemType(): Int {
            /**
             * isNullOrEmpty treats a null img like an empty one, so img null or "" gives 2 and any
             * non-empty img gives 1.
             */
            return if (img.isNullOrEmpty()) 2 else 1
        }
    }

}
