/*
 * Realm calls migrate when it opens a file with an older schema version. A file below version 1
 * loses all its objects, and any other file is kept unchanged.
 */
package com.yz.realmelibrary

import io.realm.DynamicRealm

/**
 * Realm 数据库升级（当前版本见 RealmManager 的 schemaVersion）
 *
 * 库里只有服务端数据的本地缓存（配置字典、下载记录、搜索历史）：版本 1 之前的数据结构不同，
 * 升级时清空，配置字典在启动时重新从服务端获取。
 */
class RealmMigration : io.realm.RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 1L) {
            realm.deleteAll()
        }
    }
}
