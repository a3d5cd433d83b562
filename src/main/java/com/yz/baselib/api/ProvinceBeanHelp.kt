/*
 * Keeps the user's chosen city id, city name and province id as strings in SPUtils preferences;
 * the getters read them back on each access, and clearing writes empty strings to all three.
 */
package com.yz.baselib.api

import com.blankj.utilcode.util.SPUtils

/**
 * 用户选择的省市
 */
object ProvinceBeanHelp {

    /**
     *  是定位
     */
    fun whetherLocation(): Boolean {
        // Any single empty value is enough, so a half-saved selection is treated like none.
        return selectCityId.isEmpty() || selectCityName.isEmpty() || selectCityProvinceId.isEmpty()
    }

    /**
     *  用户选择的城市id
     */
    val selectCityId: String
        get() = SPUtils.getInstance().getString("select_city_id")

    fun saveSelectCityId(id: String = "") {
        SPUtils.getInstance().put("select_city_id", id)
    }

    /**
     *  用户选择的省id
     */
    val selectCityProvinceId: String
        get() = SPUtils.getInstance().getString("select_city_province_id")

    fun saveSelectCityProvinceId(id: String = "") {
        SPUtils.getInstance().put("select_city_province_id", id)
    }


    val selectCityName: String
        get() = SPUtils.getInstance().getString("select_city_name")

    fun saveSelectCityName(name: String = "") {
        SPUtils.getInstance().put("select_city_name", name)
    }

    /**
     * 清除  地址选择
     */
    fun clearAwaySelectCity() {
        // The empty defaults make whetherLocation return true afterwards.
        saveSelectCityId()
        saveSelectCityName()
        saveSelectCityProvinceId()
    }

}
