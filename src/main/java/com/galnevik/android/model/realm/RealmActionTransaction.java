/*
 * Realm transaction that applies one of two actions to a result set, chosen by kind. With 0 it
 * deletes every object directly; any other value hands the results and the transaction's Realm to
 * RealmCacheManager.lambda$runRemoveAll$2.
 */
package com.galnevik.android.model.realm;

import io.realm.Realm;
import io.realm.RealmResults;

public final class RealmActionTransaction implements Realm.Transaction {
    public final int kind;
    public final RealmResults results;

    @Override
    public final void execute(Realm realm) {
        int kind = this.kind;
        RealmResults results = this.results;
        switch (kind) {
            case 0:
                results.deleteAllFromRealm();
                return;
            default:
                RealmCacheManager.lambda$runRemoveAll$2(results, realm);
                return;
        }
    }

    public RealmActionTransaction(RealmResults results, int kind) {
        this.kind = kind;
        this.results = results;
    }
}
