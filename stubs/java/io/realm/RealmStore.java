// Part of the Realm stand-in (Realm is not served): the objects that one Realm file holds, kept in
// memory for the life of the process.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final Map<Class<?>, List<Object>> tables = new HashMap<>();

    static synchronized RealmStore forPath(String path) {
        return STORES.computeIfAbsent(path, p -> new RealmStore());
    }

    static synchronized void delete(String path) {
        RealmStore store = STORES.remove(path);
        if (store != null) {
            store.clear();
        }
    }

    synchronized <E> List<E> all(Class<E> clazz) {
        List<E> out = new ArrayList<>();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            if (clazz.isAssignableFrom(entry.getKey())) {
                for (Object o : entry.getValue()) {
                    out.add(clazz.cast(o));
                }
            }
        }
        return out;
    }

    /** Adds the object, or replaces the stored one with the same primary key. */
    synchronized <E> E put(E object) {
        List<Object> table = tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
        Field pk = primaryKey(object.getClass());
        if (pk != null) {
            Object key = read(object, pk);
            for (int i = 0; i < table.size(); i++) {
                Object stored = table.get(i);
                if (stored != object && java.util.Objects.equals(read(stored, pk), key)) {
                    detach(stored);
                    table.set(i, object);
                    attach(object);
                    return object;
                }
            }
        }
        if (!table.contains(object)) {
            table.add(object);
        }
        attach(object);
        return object;
    }

    synchronized void remove(Object object) {
        List<Object> table = tables.get(object.getClass());
        if (table != null) {
            table.remove(object);
        }
        detach(object);
    }

    synchronized void clear() {
        for (List<Object> table : tables.values()) {
            for (Object o : table) {
                detach(o);
            }
        }
        tables.clear();
    }

    private void attach(Object object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).realmStore = this;
        }
    }

    private static void detach(Object object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).realmStore = null;
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }
}
