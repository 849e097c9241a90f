/*
 * Write transaction that deletes every object in the given results;
 * UserPreferenceStore.removeAll(userID) passes in only that user's preferences, so other users'
 * rows stay.
 */
package com.galnevik.android.model.realm;

import io.realm.RealmResults;
import io.realm.Realm;

public final class DeleteUserEntriesTransaction implements Realm.Transaction {
    final RealmResults results;
    final UserPreferenceStore owner;

    public DeleteUserEntriesTransaction(UserPreferenceStore owner, RealmResults results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void execute(Realm realm) {
        results.deleteAllFromRealm();
    }
}
