/*
 * Holds a three-level region tree parsed from JSON, where provinces hold cities and cities hold
 * districts, each child list read from the key datas.
 */
package com.yz.baselib.api

import com.google.gson.annotations.SerializedName

data class ProvinceBean(
        val id: Int,
        val name: String,
        val pid: Int,
        val path: String,
        @SerializedName("datas")
        val dataList: List<CityBean>
) {
    data class CityBean(
            val id: Int,
            val name: String,
            val pid: Int,
            val path: String,
            @SerializedName("datas")
            val dataList: List<DistrictBean>
    ) {
        /**
         * Marks the leaf level, which has no datas list.
         */
        data class DistrictBean(
                val id: Int,
                val name: String,
                val pid: Int,
                val path: String
        )
    }
}
