// Stand-in for Realm's io.realm.ObjectChangeSet (Realm is not served): which fields of an object
// changed.
package io.realm;

public interface ObjectChangeSet {
    boolean isDeleted();
}
