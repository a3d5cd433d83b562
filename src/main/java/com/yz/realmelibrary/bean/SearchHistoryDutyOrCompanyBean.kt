/*
 * Realm model for a search-history keyword, keyed by the keyword's hash, which the keyword setter
 * refreshes on every assignment.
 */
package com.yz.realmelibrary.bean

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SearchHistoryDutyOrCompanyBean : RealmObject() {
    var keyword: String = ""
        get() = field
        set(value) {
            field = value
            keyHashCode = value.hashCode()
        }

    //关键字hash值
    @PrimaryKey
    var keyHashCode: Int = keyword.hashCode()
        get() = field
}
