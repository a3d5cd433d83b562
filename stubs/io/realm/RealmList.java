// In-memory stand-in for Realm (io.realm), which cannot run on this host (its native library exists only for Android).
package io.realm;

import java.util.ArrayList;

/**
 * A list field of a model (models or plain values). Unmanaged it is a plain list; a copy into Realm stores a
 * new list whose model elements are the stored objects.
 */
public class RealmList<E> extends ArrayList<E> {

    /**
     * Realm's own RealmList does not extend ArrayList.
     */
    public RealmList() {
        super();
    }
}
