/*
 * Stand-in for io.realm.RealmQuery (Realm is not usable here): conditions on named stored fields,
 * evaluated over the stored objects of one class when the query runs. Conditions are joined by
 * AND; or() starts another AND group, so a.or().b.c means a OR (b AND c); not() negates the next
 * condition.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Queries read the one shared store under its lock, and the same stored object is handed to every
 * Realm instance and thread that finds it. findAll's list is fixed at the call, unlike Realm,
 * whose query results update themselves after later commits on a looper thread and whose managed
 * objects may only be used on the thread of their own instance.
 */
public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean test(Object value);
    }

    private static final class Term {
        final Field field;
        final Condition condition;
        final boolean negated;

        Term(Field field, Condition condition, boolean negated) {
            this.field = field;
            this.condition = condition;
            this.negated = negated;
        }

        boolean matches(Object object) {
            return condition.test(RealmStore.get(field, object)) != negated;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Term>> groups = new ArrayList<>();
    private boolean negateNext;
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        groups.get(groups.size() - 1).add(new Term(RealmStore.column(clazz, fieldName), condition, negateNext));
        negateNext = false;
        return this;
    }

    private static boolean same(Object value, Object wanted) {
        if (value instanceof Number && wanted instanceof Number) {
            return ((Number) value).longValue() == ((Number) wanted).longValue();
        }
        return Objects.equals(value, wanted);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> same(v, value));
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, long from, long to) {
        return add(fieldName, v -> v != null && ((Number) v).longValue() >= from && ((Number) v).longValue() <= to);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return add(fieldName, v -> {
            for (Long value : values) {
                if (same(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(fieldName, v -> v != null && !v.toString().isEmpty());
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, v -> v != null);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, v -> v != null && v.toString().contains(value));
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.column(clazz, fieldName);
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    private boolean matches(Object object) {
        for (List<Term> group : groups) {
            boolean all = true;
            for (Term term : group) {
                if (!term.matches(object)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** The stored objects that match, in stored order or the query's sort order. */
    @SuppressWarnings("unchecked")
    private List<E> run() {
        List<E> found = new ArrayList<>();
        realm.store.lock.lock();
        try {
            for (RealmObject object : realm.store.table(clazz).rows.values()) {
                if (matches(object)) {
                    found.add((E) object);
                }
            }
        } finally {
            realm.store.lock.unlock();
        }
        if (sortField != null) {
            Collections.sort(found, RealmResults.comparator(clazz, sortField, sortOrder));
        }
        return found;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, run());
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run().size();
    }

    /** The smallest value of a numeric field over the matches, or null when nothing matches. */
    public Number min(String fieldName) {
        Field field = RealmStore.column(clazz, fieldName);
        Number min = null;
        for (E object : run()) {
            Number value = (Number) RealmStore.get(field, object);
            if (value != null && (min == null || value.doubleValue() < min.doubleValue())) {
                min = value;
            }
        }
        if (min instanceof Integer || min instanceof Short || min instanceof Byte) {
            return min.longValue();
        }
        return min;
    }
}
