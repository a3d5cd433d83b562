/*
 * Keeps the user's last known latitude, longitude and address in SharedPreferences through
 * SPUtils. The coordinates are stored as text and parsed back to Double on read.
 */
package com.yz.baselib.api

import com.blankj.utilcode.util.SPUtils

object UserCurrentLaLongHelp{
    // 获取当前纬度
    fun getLatitude(): Double {
        val simpleLatitude = SPUtils.getInstance().getString("user_current_latitude")
        // getString returns "" for a missing key, so a coordinate that was never saved reads as
        // 0.0. For example, saveLatitude(31.5) stores "31.5", and this method then returns 31.5.
        return if (simpleLatitude.isEmpty()) 0.0 else simpleLatitude.toDouble()
    }

    // 获取当前经度
    fun getLongitude(): Double {
        val simpleLongitude = SPUtils.getInstance().getString("user_current_longitude")
        return if (simpleLongitude.isEmpty())  0.0 else simpleLongitude.toDouble()
    }

    // 获取当前位置
    fun getAddress(): String {
        return SPUtils.getInstance().getString("user_current_address")
    }

    /**
     * 保存 当前纬度
     */
    fun saveLatitude(latitude: Double = 0.0) {
        SPUtils.getInstance().put("user_current_latitude", "$latitude")
    }

    /**
     * 保存 当前经度
     */
    fun saveLongitude(longitude: Double = 0.0) {
        SPUtils.getInstance().put("user_current_longitude", "$longitude")
    }

    /**
     * 保存 当前地址
     */
    fun saveAddress(address: String = "") {
        SPUtils.getInstance().put("user_current_address", address)
    }
}
