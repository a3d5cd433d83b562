package com.yz.realmelibrary.bean

import io.realm.RealmList
import io.realm.RealmObject

/**
 * @Description: 安全检测 - 补充说明
 */
open class ConfigurationSafeDetailExplainBean : RealmObject() {
    /**
     * 名称
     */
    var name: String? = ""

    /**
     * 具体结论的描述
     */
    var type: String? = ""

    /**
     * 检测结论的描述
     */
    var msg: String? = ""

    /**
     * 年龄
     */
    var age: RealmList<String>? = RealmList<String>()

    /**
     * 标签流
     */
    var tag: RealmList<String>? = RealmList<String>()
}
