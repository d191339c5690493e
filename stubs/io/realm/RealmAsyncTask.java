/*
 * Stand-in for io.realm.RealmAsyncTask (Realm is not usable here): a pending async transaction.
 * Cancelling it before it runs skips it; after its body ran, the changes are not committed; its
 * callbacks are not delivered.
 */
package io.realm;

import java.util.concurrent.Future;

public class RealmAsyncTask {
    volatile Future<?> future;
    private volatile boolean cancelled;

    RealmAsyncTask() {
    }

    public void cancel() {
        cancelled = true;
        if (future != null) {
            future.cancel(false);
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
