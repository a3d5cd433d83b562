// In-memory stand-in for Realm (io.realm), which cannot run on this host (its native library exists only for Android).
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The in-memory database behind one configuration name: a table (list of managed objects) per model class.
 * Managed objects are the stored instances themselves, so every Realm of the same name sees the same objects.
 * One write transaction at a time; a cancelled transaction restores the tables, the fields of the managed
 * objects and the contents of their lists as they were when it began.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    private final ReentrantLock writeLock = new ReentrantLock();
    private Snapshot snapshot;
    private volatile long version;

    private RealmStore(long version) {
        this.version = version;
    }

    /** The store of the configuration's file (folder and name), created at its schema version or migrated up to it. */
    private static String key(RealmConfiguration config) {
        return new java.io.File(config.directory, config.name).getPath();
    }

    /**
     * Only the schema version is compared here, while Realm also refuses a configuration that
     * differs from the one its open file uses, and demands a migration when the model classes
     * changed even at the same version.
     */
    static RealmStore open(RealmConfiguration config) {
        RealmStore store;
        synchronized (STORES) {
            store = STORES.get(key(config));
            if (store == null) {
                store = new RealmStore(config.schemaVersion);
                STORES.put(key(config), store);
                return store;
            }
        }
        long oldVersion;
        synchronized (store) {
            oldVersion = store.version;
        }
        if (config.schemaVersion < oldVersion) {
            throw new IllegalArgumentException("Provided schema version " + config.schemaVersion
                    + " is less than last set version " + oldVersion + ".");
        }
        if (config.schemaVersion > oldVersion) {
            if (config.migration == null) {
                throw new IllegalStateException("Migration is required for '" + config.name + "' from version "
                        + oldVersion + " to " + config.schemaVersion + ", but no migration was set.");
            }
            store.beginWrite();
            try {
                // Another thread may have migrated while this one waited for the write lock.
                if (store.version < config.schemaVersion) {
                    config.migration.migrate(new DynamicRealm(store), store.version, config.schemaVersion);
                    store.version = config.schemaVersion;
                }
                store.commitWrite();
            } catch (RuntimeException e) {
                store.cancelWrite();
                throw e;
            }
        }
        return store;
    }

    // ---------------------------------------------------------------- transactions

    void beginWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction on this thread.");
        }
        writeLock.lock();
        synchronized (this) {
            snapshot = new Snapshot();
        }
    }

    void commitWrite() {
        synchronized (this) {
            snapshot = null;
        }
        writeLock.unlock();
    }

    void cancelWrite() {
        synchronized (this) {
            if (snapshot != null) {
                snapshot.restore();
                snapshot = null;
            }
        }
        writeLock.unlock();
    }

    // ---------------------------------------------------------------- reading

    synchronized boolean isManaged(Object object) {
        return managed.contains(object);
    }

    /** The stored objects of a class, in the order they were added. */
    synchronized List<Object> rows(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    // ---------------------------------------------------------------- writing (inside a write transaction)

    /**
     * Stores a copy of the object and of the models it reaches, and returns the stored copy. An object with
     * a primary key that is already stored is updated in place when update is true, refused otherwise.
     */
    synchronized Object copyIn(Object source, boolean update, Map<Object, Object> done) {
        if (source == null || managed.contains(source)) {
            return source;
        }
        Object copied = done.get(source);
        if (copied != null) {
            return copied;
        }
        Class<?> clazz = source.getClass();
        Object target = null;
        Field key = primaryKey(clazz);
        if (key != null) {
            Object keyValue = get(key, source);
            for (Object row : rows(clazz)) {
                if (Objects.equals(get(key, row), keyValue)) {
                    target = row;
                    break;
                }
            }
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + keyValue
                        + " ('" + clazz.getSimpleName() + "." + key.getName() + "')");
            }
        }
        boolean isNew = target == null;
        if (isNew) {
            // Stored objects here are plain instances of the model class, where Realm hands back
            // generated proxy subclasses.
            target = newInstance(clazz);
        }
        done.put(source, target);
        // On update the list fields receive new RealmList instances here, so a list read from the
        // object earlier stops following it, unlike Realm, whose managed lists always show the
        // stored contents.
        for (Field field : fields(clazz)) {
            set(field, target, copyValueIn(get(field, source), update, done));
        }
        if (isNew) {
            tables.computeIfAbsent(clazz, c -> new ArrayList<>()).add(target);
            managed.add(target);
        }
        return target;
    }

    private Object copyValueIn(Object value, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copyIn(value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyValueIn(element, update, done));
            }
            return list;
        }
        // A null list field stays null here, while a stored Realm object's list reads as empty.
        return value;
    }

    /** Removes one stored object (the objects it refers to stay stored). */
    synchronized boolean remove(Object object) {
        // Other stored objects keep their fields and list entries pointing at the removed object
        // in this stub, while Realm clears such links and drops the object from lists when it is
        // deleted.
        if (!managed.remove(object)) {
            return false;
        }
        List<Object> table = tables.get(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                break;
            }
        }
        return true;
    }

    synchronized void deleteAll() {
        tables.clear();
        managed.clear();
    }

    // ---------------------------------------------------------------- copies and fields

    /** A plain copy of a model and of everything it reaches, tied to no store. */
    static Object copyOut(Object value, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            Object copied = done.get(value);
            if (copied != null) {
                return copied;
            }
            copied = newInstance(value.getClass());
            done.put(value, copied);
            for (Field field : fields(value.getClass())) {
                set(field, copied, copyOut(get(field, value), done));
            }
            return copied;
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyOut(element, done));
            }
            return list;
        }
        return value;
    }

    /** The stored fields of a model class: its own and its superclasses' up to RealmObject, not static or transient. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Fields marked with Realm's @Ignore are stored here too, unlike Realm, which
                    // skips them.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    list.add(field);
                }
            }
            return Collections.unmodifiableList(list);
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a constructor without arguments", e);
        }
    }

    /** The state at the start of a write transaction, for cancelling it. */
    private final class Snapshot {
        private final Map<Class<?>, List<Object>> savedTables = new LinkedHashMap<>();
        private final Map<Object, Object[]> savedFields = new IdentityHashMap<>();
        private final Map<List<Object>, List<Object>> savedLists = new IdentityHashMap<>();

        @SuppressWarnings("unchecked")
        Snapshot() {
            for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            for (Object object : managed) {
                List<Field> fields = fields(object.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = get(fields.get(i), object);
                    if (values[i] instanceof RealmList) {
                        savedLists.put((List<Object>) values[i], new ArrayList<>((List<Object>) values[i]));
                    }
                }
                savedFields.put(object, values);
            }
        }

        void restore() {
            tables.clear();
            managed.clear();
            for (Map.Entry<Class<?>, List<Object>> entry : savedTables.entrySet()) {
                tables.put(entry.getKey(), entry.getValue());
                managed.addAll(entry.getValue());
            }
            for (Map.Entry<Object, Object[]> entry : savedFields.entrySet()) {
                List<Field> fields = fields(entry.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), entry.getKey(), entry.getValue()[i]);
                }
            }
            for (Map.Entry<List<Object>, List<Object>> entry : savedLists.entrySet()) {
                entry.getKey().clear();
                entry.getKey().addAll(entry.getValue());
            }
        }
    }
}
