// In-memory stand-in for Realm (io.realm), which cannot run on this host (its native library exists only for Android).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A query over the stored objects of one class. Each condition compares a field (read by reflection)
 * with a value; an object matches when it meets every condition.
 */
public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Objects whose String field equals the value (case-sensitive). */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = RealmStore.field(clazz, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was STRING, expected "
                    + field.getType().getSimpleName() + ".");
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    /** The matching objects, in the order they were stored. */
    public RealmResults<E> findAll() {
        realm.checkOpen();
        List<E> rows = new ArrayList<>();
        // Rows come in insertion order here, while Realm promises no order for unsorted results.
        for (Object row : realm.store().rows(clazz)) {
            if (matches(row)) {
                rows.add(clazz.cast(row));
            }
        }
        return new RealmResults<>(realm, rows);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        realm.checkOpen();
        for (Object row : realm.store().rows(clazz)) {
            if (matches(row)) {
                return clazz.cast(row);
            }
        }
        return null;
    }

    private boolean matches(Object row) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Objects.equals(RealmStore.get(fields.get(i), row), values.get(i))) {
                return false;
            }
        }
        return true;
    }
}
