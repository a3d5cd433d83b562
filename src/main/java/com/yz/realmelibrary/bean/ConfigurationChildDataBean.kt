package com.yz.realmelibrary.bean

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

/**
 * @Description: 配置数据字段 - data
 */
open class ConfigurationChildDataBean : RealmObject() {
    /**
     * 数据下标
     */
    var id = -1

    /**
     * 数据名称
     */
    var name: String = ""

    /**
     * 数据
     */
    @SerializedName("data2")
    var data: RealmList<ConfigurationChildDataChildBean>? = RealmList<ConfigurationChildDataChildBean>()
}
