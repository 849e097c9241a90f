/*
 * Write transaction that deletes every object in a query result; UserPreferenceStore.removeAll()
 * runs it through executeTransaction, which supplies the write transaction that deleteAllFromRealm
 * needs.
 */
package com.galnevik.android.model.realm;

import io.realm.RealmResults;
import io.realm.Realm;

public final class DeleteAllTransaction implements Realm.Transaction {
    final RealmResults results;
    final UserPreferenceStore owner;

    public DeleteAllTransaction(UserPreferenceStore owner, RealmResults results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void execute(Realm realm) {
        results.deleteAllFromRealm();
    }
}
