// Stand-in for Realm's io.realm.RealmMigration (Realm is not served). The in-memory stand-in
// starts empty in every process, so no migration ever runs.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
