/*
 * Realm transaction that hands a CacheEntry and the transaction's Realm to one of two
 * RealmCacheManager routines. Kind 0 goes to lambda$runRemove$1 and any other value to
 * lambda$runAddAsync$0, and both run inside the write transaction.
 */
package com.galnevik.android.model.realm;

import io.realm.Realm;

public final class ReminderRealmTransaction implements Realm.Transaction {
    public final int kind;
    public final CacheEntry target;

    @Override
    public final void execute(Realm realm) {
        int kind = this.kind;
        CacheEntry cacheEntry = this.target;
        switch (kind) {
            case 0:
                RealmCacheManager.lambda$runRemove$1(cacheEntry, realm);
                return;
            default:
                RealmCacheManager.lambda$runAddAsync$0(cacheEntry, realm);
                return;
        }
    }

    public ReminderRealmTransaction(CacheEntry cacheEntry, int kind) {
        this.kind = kind;
        this.target = cacheEntry;
    }
}
