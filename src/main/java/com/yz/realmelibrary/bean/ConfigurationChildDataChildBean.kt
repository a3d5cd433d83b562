package com.yz.realmelibrary.bean

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * @Description: 配置数据字段 - data - data
 */
open class ConfigurationChildDataChildBean : RealmObject() {
    /**
     * 数据下标
     */
    var id = -1

    /**
     * 数据名称
     */
    var name: String = ""

    /**
     * 父亲id
     */
    @SerializedName("parent_id")
    var parentId: String = ""
}
