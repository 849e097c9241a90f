// Stand-in for Realm's io.realm.BaseRealm (Realm is not served): what Realm and DynamicRealm share.
// The stand-in keeps objects in memory (RealmStore); writes apply at once, so a transaction only
// marks where writes are allowed.
package io.realm;

import java.io.Closeable;

public abstract class BaseRealm implements Closeable {

    final RealmConfiguration configuration;
    final RealmStore store;
    private boolean closed;
    private boolean inTransaction;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.forPath(configuration.getPath());
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isFrozen() {
        return false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        inTransaction = false;
    }

    public void cancelTransaction() {
        checkIfValid();
        inTransaction = false;
    }

    /** The stand-in's objects are always current. */
    public void refresh() {
        checkIfValid();
    }

    @Override
    public void close() {
        closed = true;
        inTransaction = false;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
