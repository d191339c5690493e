/*
 * Stand-in for io.realm.exceptions.RealmError (Realm is not usable here): thrown when the store
 * file cannot be read or written.
 */
package io.realm.exceptions;

public class RealmError extends Error {
    public RealmError(String detailMessage) {
        super(detailMessage);
    }
}
