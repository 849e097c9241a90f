/*
 * Reads and writes AppSettingsModel records in a Realm opened through RealmManager, either a named
 * one or the unencrypted AppSettingsRealm. The current settings are the record with the highest
 * version, and writes upsert by primary key inside a transaction. The Realm belongs to this object
 * and is bound to the thread that opened it.
 */
package com.galnevik.android.model.realm;

import com.galnevik.android.model.settings.AppSettingsModel;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public final class AppSettingsStore {
    public static final String TAG = "b";
    private Realm realm = null;

    public AppSettingsStore(String str) {
        this.realm = RealmManager.getRealmNamed(str);
    }

    /**
     * Example: stored versions 3 and 5 give the version 5 record. An empty table or a null Realm
     * gives null.
     */
    public final AppSettingsModel getAppSettings() {
        Realm realm = this.realm;
        if (realm != null) {
            RealmResults results = realm.where(AppSettingsModel.class).findAll();
            results = results.sort("version", Sort.DESCENDING);
            if (results.size() > 0) {
                return (AppSettingsModel) results.first();
            }
        }
        return null;
    }

    public final AppSettingsModel saveSettings(AppSettingsModel appSettingsModel) {
        this.realm.beginTransaction();
        // copyToRealmOrUpdate replaces any row with the same primary key and returns the managed
        // copy, which is what callers should hold on to.
        AppSettingsModel appSettingsModel2 = this.realm.copyToRealmOrUpdate(appSettingsModel);
        this.realm.commitTransaction();
        return appSettingsModel2;
    }

    public final void close() {
        if (!this.realm.isClosed()) {
            this.realm.close();
            BaseRealm baseRealm = this.realm;
            String realmPath = baseRealm.getConfiguration().getPath();
            baseRealm.isClosed();
        }
    }

    public final void deleteFile() {
        // Realm.deleteRealm refuses while any instance of this configuration is still open, so
        // close must come first.
        Realm.deleteRealm(this.realm.getConfiguration());
    }

    public final void removeAll() {
        RealmResults results = this.realm.where(AppSettingsModel.class).findAll();
        // The results are queried outside and deleted inside executeTransaction, which commits the
        // delete as one unit or cancels it.
        this.realm.executeTransaction(transactionRealm -> results.deleteAllFromRealm());
    }

    public final Realm getRealm() {
        return this.realm;
    }

    public AppSettingsStore() {
        this.realm = RealmManager.getRealmNamedUnencrypted("AppSettingsRealm");
    }
}
