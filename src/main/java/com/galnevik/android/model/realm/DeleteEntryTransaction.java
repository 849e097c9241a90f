/*
 * Write transaction that deletes one managed UserPreference; UserPreferenceStore.remove runs it
 * synchronously after checking that the object is still valid.
 */
package com.galnevik.android.model.realm;

import io.realm.Realm;

public final class DeleteEntryTransaction implements Realm.Transaction {
    final UserPreference result;
    final UserPreferenceStore owner;

    public DeleteEntryTransaction(UserPreferenceStore owner, UserPreference result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void execute(Realm realm) {
        result.deleteFromRealm();
    }
}
