/*
 * Stand-in for io.realm.DynamicRealm (Realm is not usable here): the store as read from the file,
 * seen by a RealmMigration through its schema.
 */
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmStore store) {
        schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
