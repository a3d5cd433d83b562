/*
 * Extension functions that write a Realm object or RealmList in an asynchronous Realm transaction,
 * call onSuccess after the commit, and log the error message if it fails. insert adds new rows.
 * copyToRealmOrUpdate replaces any stored row that has the same primary key. saveCover first
 * deletes every row of zClass, so the table ends up holding only the receiver's data.
 */
package com.yz.realmelibrary

import com.blankj.utilcode.util.LogUtils
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmModel

fun <T : RealmModel> T.insert(realm: Realm, onSuccess: () -> Unit) {
    realm.executeTransactionAsync({
        it.insert(this)
    }, {
        onSuccess()
    }) {
        LogUtils.eTag("RealmExt", it.localizedMessage)
    }
}


fun <E : RealmModel> RealmList<E>.insert(realm: Realm, onSuccess: () -> Unit) {
    realm.executeTransactionAsync({
        it.insert(this)
    }, {
        onSuccess()
    }) {
        LogUtils.eTag("RealmExt", it.localizedMessage)
    }
}


fun <T : RealmModel> T.copyToRealmOrUpdate(realm: Realm, onSuccess: () -> Unit) {
    realm.executeTransactionAsync({
        it.copyToRealmOrUpdate(this)
    }, ({ onSuccess() })) {
        LogUtils.eTag("RealmExt", it.localizedMessage)
    }
}


fun <E : RealmModel> E.saveCover(realm: Realm, zClass: Class<E>, onSuccess: () -> Unit) {
    realm.executeTransactionAsync({
        // The delete runs inside the log string template, so removing the log also removes the
        // delete. If the insert throws, the whole transaction is cancelled and the deleted rows
        // are kept.
        LogUtils.eTag("RealmExt", "saveCover: RealmModel isDelete is ${it.where(zClass).findAll().deleteAllFromRealm()}")
        it.insert(this)
    }, {
        onSuccess()
    }) {
        LogUtils.eTag("RealmExt", it.localizedMessage)
    }
}

fun <E : RealmModel> RealmList<E>.saveCover(realm: Realm, zClass: Class<E>, onSuccess: () -> Unit) {
    realm.executeTransactionAsync({
        // The delete and insert share one transaction, as in the single-object saveCover.
        LogUtils.eTag("RealmExt", "saveCover: RealmList isDelete is ${it.where(zClass).findAll().deleteAllFromRealm()} [$zClass]")
        it.insert(this)
    }, {
        onSuccess()
    }) {
        LogUtils.eTag("RealmExt", it.localizedMessage)
    }
}
