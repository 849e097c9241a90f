package com.galnevik.android.model.realm;

import io.realm.c0_2;
import io.realm.d0_2;

/**
 * Deletes a single user preference row inside the transaction it is run in.
 */
public final class DeleteEntryTransaction implements c0_2 {
    final UserPreference result;
    final UserPreferenceStore owner;

    public DeleteEntryTransaction(UserPreferenceStore owner, UserPreference result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void execute(d0_2 realm) {
        result.deleteFromRealm();
    }
}
