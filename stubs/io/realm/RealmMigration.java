/*
 * Stand-in for io.realm.RealmMigration (Realm is not usable here): run on open when the stored
 * schema version is older than the configured one.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
