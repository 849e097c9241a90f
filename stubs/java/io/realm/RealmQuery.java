// Stand-in for Realm's io.realm.RealmQuery (Realm is not served): filters a class's stored objects
// by field values (read from the objects' own fields).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        Field field = RealmStore.field(clazz, fieldName);
        conditions.add(o -> Objects.equals(RealmStore.read(o, field), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmResults<E> findAll() {
        List<E> out = new ArrayList<>();
        for (E o : store.all(clazz)) {
            boolean match = true;
            for (Predicate<Object> c : conditions) {
                if (!c.test(o)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                out.add(o);
            }
        }
        return new RealmResults<>(store, clazz, out);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return findAll().size();
    }
}
