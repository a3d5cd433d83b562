// In-memory stand-in for Realm (io.realm), which cannot run on this host (its native library exists only for Android).
package io.realm;

/**
 * Names a database: Realms opened with configurations of the same name share the same stored objects.
 */
public class RealmConfiguration {

    final String name;
    final java.io.File directory;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.directory = builder.directory;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public static class Builder {
        private String name = "default.realm";
        /**
         * The folder is fixed to Realm.directory in this stub, while Realm's Builder lets
         * directory() choose it.
         */
        private final java.io.File directory = Realm.directory;
        private long schemaVersion = 0;
        private RealmMigration migration;

        /**
         * Realm's constructor throws IllegalStateException when Realm.init was not called first,
         * but this one checks nothing.
         */
        public Builder() {
        }

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
