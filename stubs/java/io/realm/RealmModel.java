// Stand-in for Realm's io.realm.RealmModel (Realm is not served): the mark of a class that Realm
// stores.
package io.realm;

public interface RealmModel {
}
