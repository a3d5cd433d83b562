// In-memory stand-in for Realm (io.realm), which cannot run on this host (its native library exists only for Android).
package io.realm;

/**
 * Base class of the stored models. It declares no columns: the fields of the subclasses are stored, and
 * whether an instance is managed is known by the store that holds it.
 */
public abstract class RealmObject implements RealmModel {
}
