/*
 * Stand-in for io.realm.Realm (Realm is not usable here: it needs native Android libraries and a
 * bytecode transformer). Only the members the app calls. The data lives in RealmStore: a JSON file
 * under the app's files dir, shared by all instances open on it. Write transactions take the
 * store's lock; async transactions run one after another on a worker thread with their own
 * instance, and their callbacks are posted to the calling thread's looper.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens instances on a shared RealmStore and runs write transactions on it: beginTransaction takes
 * the store's lock, and commitTransaction or cancelTransaction releases it.
 * executeTransactionAsync runs its work on one daemon worker thread with an instance of its own,
 * then posts the callbacks to the calling thread's looper. Unlike Realm, which throws
 * IllegalStateException when an instance is used from a thread other than the one that opened it,
 * these instances carry no thread check and can be used from any thread.
 */
public class Realm implements java.io.Closeable {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "RealmAsync");
        thread.setDaemon(true);
        return thread;
    });

    final RealmStore store;
    private boolean closed;
    private boolean inTransaction;
    private final RealmConfiguration configuration;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        store = RealmStore.acquire(configuration);
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call builds a new instance here. Realm instead hands back the same
        // reference-counted instance for the calling thread while that instance is open.
        return new Realm(defaultConfiguration);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        store.release();
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.lock.lock();
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        try {
            store.commit();
        } catch (IOException e) {
            throw RealmStore.error("Unrecoverable error. Unable to write the Realm file", e);
        } finally {
            store.lock.unlock();
        }
    }

    void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        try {
            store.rollback();
        } finally {
            store.lock.unlock();
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(final Transaction transaction,
                                                  final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        checkOpen();
        Looper looper = Looper.myLooper();
        if (looper == null && (onSuccess != null || onError != null)) {
            throw new IllegalStateException("Your Realm is opened from a thread without a Looper."
                    + " Async transaction with callback is not possible.");
        }
        final Handler handler = looper == null ? null : new Handler(looper);
        final RealmConfiguration config = configuration;
        final RealmAsyncTask task = new RealmAsyncTask();
        task.future = ASYNC.submit(() -> {
            if (task.isCancelled()) {
                return;
            }
            Throwable failure = null;
            Realm bgRealm = null;
            try {
                bgRealm = new Realm(config);
                bgRealm.beginTransaction();
                transaction.execute(bgRealm);
                if (task.isCancelled()) {
                    return;
                }
                bgRealm.commitTransaction();
            } catch (Throwable e) {
                failure = e;
            } finally {
                if (bgRealm != null) {
                    bgRealm.close();
                }
            }
            if (handler == null || task.isCancelled()) {
                return;
            }
            final Throwable error = failure;
            handler.post(() -> {
                if (task.isCancelled()) {
                    return;
                }
                if (error == null) {
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                } else if (onError != null) {
                    onError.onError(error);
                } else {
                    throw new RuntimeException("Async transaction failed", error);
                }
            });
        });
        return task;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Detached copies of the stored fields; @Ignore fields keep the constructor's values. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        // Any object is copied in this stub, even one that was never stored. Realm throws
        // IllegalArgumentException for objects that are not valid managed ones.
        List<E> copies = new ArrayList<>();
        store.lock.lock();
        try {
            for (E object : realmObjects) {
                @SuppressWarnings("unchecked")
                E copy = (E) RealmStore.newInstance(object.getClass());
                for (Field field : RealmStore.columns(object.getClass())) {
                    RealmStore.set(field, copy, RealmStore.get(field, object));
                }
                copies.add(copy);
            }
        } finally {
            store.lock.unlock();
        }
        return copies;
    }

    /** Stores the object's fields under its primary key, creating or replacing that object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (object.realmStore == store) {
            return object;
        }
        RealmStore.Table table = store.table(object.getClass());
        if (table.pk == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass());
        }
        E stored = (E) table.rows.get(table.keyOf(object));
        if (stored == null) {
            stored = (E) RealmStore.newInstance(object.getClass());
            copyFields(table, object, stored);
            table.insert(stored);
        } else {
            copyFields(table, object, stored);
        }
        return stored;
    }

    private static void copyFields(RealmStore.Table table, Object from, Object to) {
        for (Field field : table.columns) {
            RealmStore.set(field, to, RealmStore.get(field, from));
        }
    }

    /**
     * Creates or updates one object per element of a JSON array, matched by primary key. Only the
     * properties the JSON holds are set; unknown properties are skipped.
     */
    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        checkInTransaction();
        RealmStore.Table table = store.table(clazz);
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject row = element.getAsJsonObject();
            Object key = RealmStore.key(RealmStore.GSON.fromJson(row.get(table.primaryKey), table.pk.getType()));
            RealmObject stored = table.rows.get(key);
            if (stored == null) {
                stored = RealmStore.newInstance(clazz);
                RealmStore.fill(stored, row, table.columns);
                table.insert(stored);
            } else {
                RealmStore.fill(stored, row, table.columns);
            }
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
