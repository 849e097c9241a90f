// Stand-in for Realm's io.realm.RealmResults (Realm is not served): the objects a query found, in
// the order they were stored.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<E> items;

    RealmResults(RealmStore store, Class<E> clazz, List<E> items) {
        this.store = store;
        this.clazz = clazz;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(0);
    }

    public E first(E defaultValue) {
        return items.isEmpty() ? defaultValue : items.get(0);
    }

    public E last() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(items.size() - 1);
    }

    public boolean isValid() {
        return true;
    }

    /** Deletes every object of these results from the Realm. */
    public boolean deleteAllFromRealm() {
        if (items.isEmpty()) {
            return false;
        }
        for (E o : new ArrayList<>(items)) {
            store.remove(o);
        }
        items.clear();
        return true;
    }

    /** New results sorted by the field. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Field field = RealmStore.field(clazz, fieldName);
        List<E> sorted = new ArrayList<>(items);
        Comparator<E> byField = (a, b) -> {
            Comparable x = (Comparable) RealmStore.read(a, field);
            Comparable y = (Comparable) RealmStore.read(b, field);
            if (x == null) return y == null ? 0 : -1;
            if (y == null) return 1;
            return x.compareTo(y);
        };
        sorted.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        return new RealmResults<>(store, clazz, sorted);
    }
}
