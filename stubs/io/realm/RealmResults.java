/*
 * Stand-in for io.realm.RealmResults (Realm is not usable here): the stored objects a query
 * found, as a list. Changes through it (setBoolean, deleteAllFromRealm) act on the stored objects
 * and need a transaction.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A plain fixed list. deleteAllFromRealm empties only this list, so other result lists still hold
 * the deleted objects with readable fields, unlike Realm, where results refresh and deleted
 * objects become invalid.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> items;

    RealmResults(Realm realm, Class<E> clazz, List<E> items) {
        this.realm = realm;
        this.clazz = clazz;
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Comparator<Object> comparator(Class<?> clazz, String fieldName, Sort sortOrder) {
        Field field = RealmStore.column(clazz, fieldName);
        Comparator<Object> comparator = (a, b) -> {
            Comparable x = (Comparable) RealmStore.get(field, a);
            Comparable y = (Comparable) RealmStore.get(field, b);
            if (x == null || y == null) {
                return x == y ? 0 : x == null ? -1 : 1;
            }
            return x.compareTo(y);
        };
        return sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator;
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(items);
        Collections.sort(sorted, comparator(clazz, fieldName, sortOrder));
        return new RealmResults<>(realm, clazz, sorted);
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        List<E> sorted = new ArrayList<>(items);
        Collections.sort(sorted, comparator(clazz, fieldName1, sortOrder1)
                .thenComparing(comparator(clazz, fieldName2, sortOrder2)));
        return new RealmResults<>(realm, clazz, sorted);
    }

    public void setBoolean(String fieldName, boolean value) {
        realm.checkInTransaction();
        Field field = RealmStore.column(clazz, fieldName);
        for (E object : items) {
            RealmStore.set(field, object, value);
        }
    }

    /** Deletes the found objects from the store; this list is empty afterwards. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        if (items.isEmpty()) {
            return false;
        }
        RealmStore.Table table = realm.store.table(clazz);
        for (E object : items) {
            table.remove(object);
        }
        items.clear();
        return true;
    }
}
