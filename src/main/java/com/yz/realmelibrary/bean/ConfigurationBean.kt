package com.yz.realmelibrary.bean

import io.realm.RealmList
import io.realm.RealmObject

/**
 * @Description: 配置信息数据
 */
open class ConfigurationBean : RealmObject() {
    /**
     * 配置信息名称
     */
    var name: String = ""

    /**
     * 配置数据
     */
    var data: RealmList<ConfigurationChildBean>? = RealmList<ConfigurationChildBean>()

    /**
     * 安全详情 - 补充说明
     */
    var safeDetailExplain: ConfigurationSafeDetailExplainBean? = null
}
