// In-memory stand-in for Realm (io.realm), which cannot run on this host (its native library exists only for Android).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the primary key field of a model: copyToRealmOrUpdate replaces the stored object with the same key,
 * insert and copyToRealm refuse a key that is already stored.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
