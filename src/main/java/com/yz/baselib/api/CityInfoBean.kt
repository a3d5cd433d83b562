/*
 * Gson model for one city record; only areaname is renamed to areaName, the rest bind by property
 * name, with coordinates read as doubles.
 */
package com.yz.baselib.api

import com.google.gson.annotations.SerializedName

data class CityInfoBean(
    @SerializedName("areaname") val areaName: String,
    val code: Int,
    val hide: Int,
    val id: Int,
    val lat: Double,
    val level: Int,
    val level3: Int,
    val lng: Double,
    val name: String,
    val path: String,
    val pid: Int,
    val pinyin: String
)
