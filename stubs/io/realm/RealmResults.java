// In-memory stand-in for Realm (io.realm), which cannot run on this host (its native library exists only for Android).
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The stored objects a query found, taken when findAll ran. The elements are the stored (managed) objects.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    /**
     * This is a fixed list in the stub, while Realm's results are live and follow later commits.
     */
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Queries run at once here, so results are always loaded. */
    public boolean isLoaded() {
        return true;
    }

    public E first() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    /** Deletes these objects from the database (inside a write transaction); false when there were none. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        if (rows.isEmpty()) {
            return false;
        }
        for (E row : rows) {
            realm.store().remove(row);
        }
        rows.clear();
        return true;
    }
}
