/*
 * Keeps ReminderEntry records keyed by a string in a Realm named at construction. It supports
 * upsert, lookup and delete, plus housekeeping on that Realm. Writes run inside transactions, and
 * reads return managed objects tied to this Realm.
 */
package com.galnevik.android.model.realm;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Date;

public final class KeyValueStore {
    public static final String TAG = "e";
    private Realm realm = null;

    public KeyValueStore(String str) {
        this.realm = RealmManager.getRealmNamed(str);
    }

    /**
     * copyToRealmOrUpdate needs ReminderEntry to have a primary key, and it overwrites any stored
     * row with the same one.
     */
    public void add(String key, Boolean value, Date modificationDate) {
        ReminderEntry reminderEntry = new ReminderEntry(key, value, modificationDate);
        this.realm.beginTransaction();
        this.realm.copyToRealmOrUpdate(reminderEntry);
        this.realm.commitTransaction();
    }

    public void close() {
        if (!this.realm.isClosed()) {
            this.realm.close();
            BaseRealm baseRealm = this.realm;
            String realmPath = baseRealm.getConfiguration().getPath();
            baseRealm.isClosed();
        }
    }

    public void deleteFile() {
        Realm.deleteRealm(this.realm.getConfiguration());
    }

    /**
     * Returns the first entry with this key, or null when none matches.
     */
    public ReminderEntry get(String key) {
        RealmQuery query = this.realm.where(ReminderEntry.class);
        query.equalTo("key", key);
        return (ReminderEntry) query.findFirst();
    }

    /**
     * Realm.refresh brings this instance up to date with writes made through other instances of
     * the same Realm.
     */
    public final void refresh() {
        BaseRealm baseRealm = this.realm;
        if (baseRealm != null) {
            baseRealm.refresh();
        }
    }

    public void remove(String key) {
        RealmQuery query = this.realm.where(ReminderEntry.class);
        query.equalTo("key", key);
        ReminderEntry reminderEntry = (ReminderEntry) query.findFirst();
        // A missing or invalidated entry is skipped, so removing an unknown key does nothing.
        if (reminderEntry != null && reminderEntry.isValid()) {
            this.realm.executeTransaction(new DeleteResultTransaction(this, reminderEntry));
        }
    }

    public void removeAll() {
        RealmResults results = this.realm.where(ReminderEntry.class).findAll();
        this.realm.executeTransaction(new DeleteAllResultsTransaction(this, results));
    }
}
