// In-memory stand-in for Realm (io.realm), which cannot run on this host (its native library exists only for Android).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A connection to the in-memory database of its configuration. Every getDefaultInstance() gives a new
 * instance; instances of the same configuration name share the stored objects. Writes need a write
 * transaction; only one runs at a time.
 */
public class Realm {

    // What Realm.init(context) sets up on Android: a default database until setDefaultConfiguration is called.
    private static RealmConfiguration defaultConfiguration = new RealmConfiguration.Builder().build();

    private final RealmStore store;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmStore store) {
        this.store = store;
    }

    // Where databases live: the app's files folder, as Realm.init(context) sets it on Android.
    static java.io.File directory;

    public static synchronized void init(android.content.Context context) {
        directory = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Each call builds a new instance with its own flags and needs no init call; Realm shares one
     * reference-counted instance per thread and configuration, and throws if init was never
     * called.
     */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        return new Realm(RealmStore.open(configuration));
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closes this instance; an open write transaction of it is cancelled. */
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    public void beginTransaction() {
        checkOpen();
        store.beginWrite();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.commitWrite();
    }

    private void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.cancelWrite();
    }

    /**
     * Runs the transaction at once on the calling thread and commits it; when it throws, it is cancelled and
     * nothing it wrote stays. onSuccess or onError is then posted to the calling thread's Looper (called
     * directly on a thread without one), as Realm delivers the result of an asynchronous transaction.
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Throwable failure = null;
        try {
            // Realm runs the transaction on a worker thread with its own instance and returns at
            // once; here the write is done before this method returns.
            beginTransaction();
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            failure = e;
        }
        final Throwable error = failure;
        Runnable result = () -> {
            if (error == null) {
                if (onSuccess != null) {
                    onSuccess.onSuccess();
                }
            } else if (onError != null) {
                onError.onError(error);
            }
        };
        Looper looper = Looper.myLooper();
        if (looper != null) {
            new Handler(looper).post(result);
        } else {
            // Realm throws IllegalStateException for an async transaction on a thread without a
            // Looper, but this stub calls the callback directly.
            result.run();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of the object; a primary key that is already stored is refused. */
    public void insert(RealmModel object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        store.copyIn(object, false, new IdentityHashMap<>());
    }

    /** Stores a copy of each object; a primary key that is already stored is refused. */
    public void insert(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            store.copyIn(object, false, done);
        }
    }

    /** Stores a copy of the object, replacing the stored one with the same primary key, and returns the stored one. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return (E) store.copyIn(object, true, new IdentityHashMap<>());
    }

    /** A plain copy of a stored object (and of the objects it reaches): later writes do not show in it. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (realmObject == null || !store.isManaged(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) RealmStore.copyOut(realmObject, new IdentityHashMap<>());
    }

    RealmStore store() {
        return store;
    }

    /**
     * Realm also throws when an instance is used on a thread other than the one that opened it;
     * this stub checks only whether it is closed.
     */
    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
