package com.yz.realmelibrary.bean

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * @Description: 配置数据字段
 */
open class ConfigurationChildBean : RealmObject() {
    /**
     * 数据下标
     */
    var id: Int = -1

    /**
     * 提示显示的信息消息
     */
    var msg: String = ""

    /**
     * 数据
     */
    @SerializedName("data1")
    var data: ConfigurationChildDataBean? = ConfigurationChildDataBean()
}
