/*
 * Stand-in for io.realm.Sort (Realm is not usable here).
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
