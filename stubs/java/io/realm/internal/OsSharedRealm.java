// Stand-in for Realm's native shared realm (Realm is not served): a transaction flag and the
// schema version, kept in memory.
package io.realm.internal;

public final class OsSharedRealm {
    public long schemaVersion = -1L;
    public boolean inTransaction;

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }
}
