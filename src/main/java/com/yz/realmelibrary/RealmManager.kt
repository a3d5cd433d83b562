/*
 * Sets up the default Realm configuration and keeps one Realm instance per thread.
 * checkDefaultConfiguration must run before any instance is opened, because openLocalInstance uses
 * Realm.getDefaultInstance.
 */
package com.yz.realmelibrary

import io.realm.Realm
import io.realm.RealmConfiguration

class RealmManager {
    companion object {
        fun checkDefaultConfiguration() {
            Realm.setDefaultConfiguration(getDefaultConfiguration())
        }

        private fun getDefaultConfiguration(): RealmConfiguration {
            val builder = RealmConfiguration.Builder()
            // Changing the bean classes needs a higher schema version, and the migration has to
            // handle the change.
            builder.schemaVersion(1)
            builder.name("YzRealmName")
            builder.migration(RealmMigration())
            return builder.build()
        }
    }

    private val threadLocal = ThreadLocal<Realm>()

    fun getLocalInstance(): Realm {
        return threadLocal.get() ?: openLocalInstance()
    }

    /** 同 getLocalInstance()，供 realmManager.localInstance 写法调用 */
    val localInstance: Realm
        @JvmName("localInstance") get() = getLocalInstance()

    fun openLocalInstance(): Realm {
        // Only the first instance on a thread is cached. A later direct call opens another
        // instance that is not stored, so the caller must close it.
        return Realm.getDefaultInstance().apply {
            if (threadLocal.get() == null) {
                threadLocal.set(this)
            }
        }
    }

    fun closeLocalInstance() {
        // Does nothing on a thread with no cached instance.
        threadLocal.get()?.let {
            if (!it.isClosed) {
                it.close()
                threadLocal.set(null)
            }
        }
    }
}
