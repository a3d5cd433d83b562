// In-memory stand-in for Realm (io.realm), which cannot run on this host (its native library exists only for Android).
package io.realm;

/**
 * The view of the stored data that a {@link RealmMigration} gets, inside the migration's write transaction.
 */
public class DynamicRealm {

    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    /** Removes every stored object of every class. */
    public void deleteAll() {
        store.deleteAll();
    }
}
