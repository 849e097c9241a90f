// Stand-in for Realm's io.realm.RealmObjectChangeListener (Realm is not served): told when a
// watched object changes, with the set of changed fields.
package io.realm;

public interface RealmObjectChangeListener<T> {
    void onChange(T t, ObjectChangeSet changeSet);
}
