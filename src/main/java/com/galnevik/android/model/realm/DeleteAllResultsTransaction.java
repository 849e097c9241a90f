/*
 * Realm transaction that deletes every object in a result set captured at construction.
 * KeyValueStore.removeAll runs it through executeTransaction, which supplies the write transaction
 * the delete needs.
 */
package com.galnevik.android.model.realm;

import io.realm.Realm;
import io.realm.RealmResults;

public final class DeleteAllResultsTransaction implements Realm.Transaction {
    final KeyValueStore keyValueStore;
    final RealmResults results;

    @Override
    public void execute(Realm realm) {
        this.results.deleteAllFromRealm();
    }

    public DeleteAllResultsTransaction(KeyValueStore keyValueStore, RealmResults results) {
        this.keyValueStore = keyValueStore;
        this.results = results;
    }
}
