package com.galnevik.android.model.realm;

import io.realm.a1_2;
import io.realm.c0_2;
import io.realm.d0_2;

/**
 * Deletes the given user's preference rows inside the running transaction.
 */
public final class DeleteUserEntriesTransaction implements c0_2 {
    final a1_2 results;
    final UserPreferenceStore owner;

    public DeleteUserEntriesTransaction(UserPreferenceStore owner, a1_2 results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void execute(d0_2 realm) {
        results.b();
    }
}
