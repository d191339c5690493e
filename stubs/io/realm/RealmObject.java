/*
 * Stand-in for io.realm.RealmObject (Realm is not usable here): the base of stored classes. It
 * holds no stored or serialised state; the transient mark says which store an object belongs to
 * (null for a detached object).
 */
package io.realm;

public abstract class RealmObject {
    transient RealmStore realmStore;
}
