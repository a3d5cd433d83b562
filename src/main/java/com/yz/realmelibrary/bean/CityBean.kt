package com.yz.realmelibrary.bean

import io.realm.RealmObject

/**
 * @Description: 地址数据
 */
open class CityBean : RealmObject() {
    /**
     * id : 110000 -> id
     */
    var id: Int = -1

    /**
     * name : 北京市 -> name
     */
    var name: String = ""

    /**
     * pinyin : beijingshi -> pinyin
     */
    var pinyin: String = ""
}
