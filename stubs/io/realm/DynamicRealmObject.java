/*
 * Stand-in for io.realm.DynamicRealmObject (Realm is not usable here): one stored object during a
 * migration, its fields set by name.
 */
package io.realm;

import com.google.gson.JsonObject;

public class DynamicRealmObject {
    private final JsonObject row;

    DynamicRealmObject(JsonObject row) {
        this.row = row;
    }

    public void set(String fieldName, Object value) {
        row.add(fieldName, RealmStore.GSON.toJsonTree(value));
    }
}
