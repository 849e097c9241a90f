// Stand-in for Realm's object store calls (Realm is not served), under the shrunk names the code
// uses: c reads the schema version (-1 when none is set), e sets the first version.
package io.realm.internal;

public final class OsObjectStore {
    private OsObjectStore() {}

    public static long c(OsSharedRealm sharedRealm) {
        return sharedRealm.schemaVersion;
    }

    public static void e(OsSharedRealm sharedRealm) {
        sharedRealm.schemaVersion = 0L;
    }
}
