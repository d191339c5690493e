/*
 * Stand-in for io.realm.RealmObjectSchema (Realm is not usable here): one stored class during a
 * migration. addField adds a column with its default value (false/0 for primitives, else null)
 * to every stored object; transform hands each stored object to a function.
 */
package io.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final RealmStore.Table table;

    RealmObjectSchema(RealmStore.Table table) {
        this.table = table;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (table.fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + table.name + "': " + fieldName);
        }
        table.fields.put(fieldName, fieldType.getSimpleName());
        JsonElement value = JsonNull.INSTANCE;
        if (fieldType == boolean.class) {
            value = new JsonPrimitive(false);
        } else if (fieldType.isPrimitive()) {
            value = new JsonPrimitive(0);
        }
        for (JsonObject row : table.raw) {
            row.add(fieldName, value);
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (JsonObject row : table.raw) {
            function.apply(new DynamicRealmObject(row));
        }
        return this;
    }
}
