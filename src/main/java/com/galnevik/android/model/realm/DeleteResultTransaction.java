/*
 * Realm transaction that deletes one managed ReminderEntry. KeyValueStore.remove runs it only
 * after checking that the entry exists and is still valid.
 */
package com.galnevik.android.model.realm;

import io.realm.Realm;

public final class DeleteResultTransaction implements Realm.Transaction {
    final KeyValueStore keyValueStore;
    final ReminderEntry result;

    @Override
    public void execute(Realm realm) {
        this.result.deleteFromRealm();
    }

    public DeleteResultTransaction(KeyValueStore keyValueStore, ReminderEntry reminderEntry) {
        this.keyValueStore = keyValueStore;
        this.result = reminderEntry;
    }
}
