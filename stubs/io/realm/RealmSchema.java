/*
 * Stand-in for io.realm.RealmSchema (Realm is not usable here): the stored classes by name.
 */
package io.realm;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The schema of a stored class (its simple name), or null if the store has none. */
    public RealmObjectSchema get(String className) {
        RealmStore.Table table = store.tables.get(className);
        return table == null ? null : new RealmObjectSchema(table);
    }
}
