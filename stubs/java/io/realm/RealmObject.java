// Stand-in for Realm's io.realm.RealmObject (Realm is not served): the base of a class that Realm
// stores. Here no proxies are made, so objects keep their values in their own fields.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
