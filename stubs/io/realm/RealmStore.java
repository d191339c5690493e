/*
 * Stand-in for Realm's storage engine (io.realm is not usable here: it needs native Android
 * libraries and a bytecode transformer). One store per file, shared by every Realm instance open
 * on it and dropped when the last one closes, so the next open reads the file again.
 *
 * Objects are kept per class (table name = simple class name) and primary key. The stored fields
 * of a RealmObject subclass are its fields that are not static, transient or @Ignore. Objects that
 * queries return are the stored objects themselves ("managed"); changes made to them inside a
 * transaction are saved on commit and undone on cancel.
 *
 * File (JSON, written whole on each commit):
 * {"schemaVersion":8,"tables":{"Diary":{"primaryKey":"id","fields":{"id":"long",...},
 *  "rows":[{"id":20240105,...},...]}}}
 * A file at an older schema version goes through the configuration's RealmMigration on open.
 */
package io.realm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmError;

/**
 * Holds every object of one file in memory as ordinary Java objects, writes the whole file on each
 * commit, and on rollback restores the field values that begin, or a table's first use inside a
 * transaction, recorded. Objects are found again by primary key, or by a fresh key each when the
 * class has none.
 */
final class RealmStore {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, RealmStore> OPEN = new HashMap<>();
    private static final Map<Class<?>, List<Field>> COLUMNS = new ConcurrentHashMap<>();

    /** Held by a writer for its whole transaction, and by readers while they read. */
    final ReentrantLock lock = new ReentrantLock();
    final Map<String, Table> tables = new LinkedHashMap<>();
    private final File file;
    private long version;
    private int refCount;
    /** Values of every object as they were when the current transaction began. */
    private Map<Table, Map<Object, Object[]>> undo;
    private Map<Table, Map<Object, RealmObject>> undoRows;

    static RealmStore acquire(RealmConfiguration configuration) {
        synchronized (OPEN) {
            String path = configuration.file.getAbsolutePath();
            RealmStore store = OPEN.get(path);
            if (store == null) {
                store = new RealmStore(configuration);
                OPEN.put(path, store);
            }
            store.refCount++;
            return store;
        }
    }

    void release() {
        synchronized (OPEN) {
            if (--refCount == 0) {
                OPEN.remove(file.getAbsolutePath());
            }
        }
    }

    private RealmStore(RealmConfiguration configuration) {
        file = configuration.file;
        version = configuration.schemaVersion;
        if (!file.exists()) {
            return;
        }
        JsonObject root;
        try {
            root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw error("Unable to open " + file, e);
        }
        long oldVersion = root.get("schemaVersion").getAsLong();
        for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("tables").entrySet()) {
            JsonObject t = entry.getValue().getAsJsonObject();
            Table table = new Table(entry.getKey());
            table.primaryKey = t.has("primaryKey") ? t.get("primaryKey").getAsString() : null;
            for (Map.Entry<String, JsonElement> f : t.getAsJsonObject("fields").entrySet()) {
                table.fields.put(f.getKey(), f.getValue().getAsString());
            }
            for (JsonElement row : t.getAsJsonArray("rows")) {
                table.raw.add(row.getAsJsonObject());
            }
            tables.put(table.name, table);
        }
        version = oldVersion;
        // A file whose schema version is newer than the configured one still opens, at the file's
        // version, unlike Realm, which throws IllegalArgumentException when the configured schema
        // version is lower than the stored one.
        if (oldVersion < configuration.schemaVersion) {
            if (configuration.migration != null) {
                configuration.migration.migrate(new DynamicRealm(this), oldVersion,
                        configuration.schemaVersion);
            }
            version = configuration.schemaVersion;
            try {
                save();
            } catch (IOException e) {
                throw error("Unable to write " + file, e);
            }
        }
    }

    static RealmError error(String message, Throwable cause) {
        RealmError error = new RealmError(message + ": " + cause.getMessage());
        error.initCause(cause);
        return error;
    }

    /** The table of a class, its stored rows turned into objects on first use. Call under lock. */
    Table table(Class<? extends RealmObject> clazz) {
        String name = clazz.getSimpleName();
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name);
            tables.put(name, table);
        }
        if (table.type == null) {
            table.type = clazz;
            table.columns = columns(clazz);
            // The column list comes from the class as it is now, so a field added without a
            // migration keeps its class default on load (fill skips it) and a removed field is
            // dropped at the next save, unlike Realm, which throws RealmMigrationNeededException
            // when the model differs from the stored schema.
            table.fields.clear();
            table.primaryKey = null;
            for (Field field : table.columns) {
                table.fields.put(field.getName(), field.getType().getSimpleName());
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    table.pk = field;
                    table.primaryKey = field.getName();
                }
            }
            for (JsonObject row : table.raw) {
                RealmObject object = newInstance(clazz);
                fill(object, row, table.columns);
                table.insert(object);
            }
            table.raw = null;
            if (undo != null) {
                undo.put(table, table.values());
                undoRows.put(table, new LinkedHashMap<>(table.rows));
            }
        }
        return table;
    }

    static List<Field> columns(Class<?> clazz) {
        List<Field> columns = COLUMNS.get(clazz);
        if (columns == null) {
            columns = new ArrayList<>();
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            for (Class<?> c : chain) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod)
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.add(field);
                }
            }
            COLUMNS.put(clazz, columns);
        }
        return columns;
    }

    static Field column(Class<?> clazz, String name) {
        for (Field field : columns(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in '"
                + clazz.getSimpleName() + "'.");
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    /** Sets the fields the row holds; the others keep what the object has. */
    static void fill(Object object, JsonObject row, List<Field> columns) {
        for (Field field : columns) {
            JsonElement value = row.get(field.getName());
            if (value == null || (value.isJsonNull() && field.getType().isPrimitive())) {
                continue;
            }
            set(field, object, GSON.fromJson(value, field.getGenericType()));
        }
    }

    /** Primary key values are compared as Long whatever their integer type. */
    static Object key(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value;
    }

    void begin() {
        undo = new HashMap<>();
        undoRows = new HashMap<>();
        for (Table table : tables.values()) {
            if (table.type != null) {
                undo.put(table, table.values());
                undoRows.put(table, new LinkedHashMap<>(table.rows));
            }
        }
    }

    void commit() throws IOException {
        try {
            save();
        } catch (IOException e) {
            rollback();
            throw e;
        }
        undo = null;
        undoRows = null;
    }

    void rollback() {
        for (Map.Entry<Table, Map<Object, RealmObject>> entry : undoRows.entrySet()) {
            Table table = entry.getKey();
            for (RealmObject object : table.rows.values()) {
                object.realmStore = null;
            }
            table.rows.clear();
            Map<Object, Object[]> values = undo.get(table);
            for (Map.Entry<Object, RealmObject> row : entry.getValue().entrySet()) {
                RealmObject object = row.getValue();
                Object[] v = values.get(row.getKey());
                for (int i = 0; i < table.columns.size(); i++) {
                    set(table.columns.get(i), object, v[i]);
                }
                object.realmStore = this;
                table.rows.put(row.getKey(), object);
            }
        }
        undo = null;
        undoRows = null;
    }

    private void save() throws IOException {
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", version);
        JsonObject all = new JsonObject();
        for (Table table : tables.values()) {
            all.add(table.name, table.toJson());
        }
        root.add("tables", all);
        File tmp = new File(file.getPath() + ".tmp");
        Files.write(tmp.toPath(), GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    final class Table {
        final String name;
        String primaryKey;
        final Map<String, String> fields = new LinkedHashMap<>();
        /** Rows as read from the file, until the class is first used. */
        List<JsonObject> raw = new ArrayList<>();
        Class<? extends RealmObject> type;
        List<Field> columns;
        Field pk;
        final Map<Object, RealmObject> rows = new LinkedHashMap<>();

        Table(String name) {
            this.name = name;
        }

        Object keyOf(RealmObject object) {
            return pk == null ? new Object() : key(get(pk, object));
        }

        void insert(RealmObject object) {
            object.realmStore = RealmStore.this;
            rows.put(keyOf(object), object);
        }

        void remove(RealmObject object) {
            for (Iterator<RealmObject> it = rows.values().iterator(); it.hasNext(); ) {
                if (it.next() == object) {
                    it.remove();
                    object.realmStore = null;
                    return;
                }
            }
        }

        Map<Object, Object[]> values() {
            Map<Object, Object[]> values = new HashMap<>();
            for (Map.Entry<Object, RealmObject> row : rows.entrySet()) {
                Object[] v = new Object[columns.size()];
                for (int i = 0; i < v.length; i++) {
                    v[i] = get(columns.get(i), row.getValue());
                }
                values.put(row.getKey(), v);
            }
            return values;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            if (primaryKey != null) {
                json.addProperty("primaryKey", primaryKey);
            }
            JsonObject f = new JsonObject();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                f.addProperty(field.getKey(), field.getValue());
            }
            json.add("fields", f);
            com.google.gson.JsonArray array = new com.google.gson.JsonArray();
            if (type == null) {
                for (JsonObject row : raw) {
                    array.add(row);
                }
            } else {
                for (RealmObject object : rows.values()) {
                    JsonObject row = new JsonObject();
                    for (Field field : columns) {
                        row.add(field.getName(), GSON.toJsonTree(get(field, object), field.getGenericType()));
                    }
                    array.add(row);
                }
            }
            json.add("rows", array);
            return json;
        }
    }
}
