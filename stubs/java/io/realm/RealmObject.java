// Stand-in for Realm's io.realm.RealmObject (Realm is not served): the base of a class that Realm
// stores. Here no proxies are made, so objects keep their values in their own fields; a stored
// object knows the in-memory store that holds it.
package io.realm;

public abstract class RealmObject implements RealmModel {

    transient RealmStore realmStore;

    /** Removes this object from the Realm that holds it. */
    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("This object is not managed by Realm.");
        }
        realmStore.remove(this);
    }

    public final boolean isValid() {
        return realmStore != null;
    }

    public final boolean isManaged() {
        return realmStore != null;
    }

    /**
     * The in-memory store never reports changes, so a listener is held for nothing and is not
     * called.
     */
    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        if (object == null || listener == null) {
            throw new IllegalArgumentException("Non-null object and listener required");
        }
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        if (object == null || listener == null) {
            throw new IllegalArgumentException("Non-null object and listener required");
        }
    }

    /** The in-memory store keeps no versions, so the object stands as its own snapshot. */
    public static <E extends RealmModel> E freeze(E object) {
        return object;
    }
}
