// In-memory stand-in for Realm (io.realm), which cannot run on this host (its native library exists only for Android).
package io.realm;

/**
 * Marker of a class that can be stored. Its non-static, non-transient fields are its columns.
 */
public interface RealmModel {
}
