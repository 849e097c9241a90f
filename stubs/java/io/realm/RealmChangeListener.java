// Stand-in for Realm's io.realm.RealmChangeListener (Realm is not served): told when a watched
// object changes.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
