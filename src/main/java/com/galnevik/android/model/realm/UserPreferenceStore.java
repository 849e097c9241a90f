/*
 * Stores per-user string preferences in one Realm opened by name through
 * RealmManager.getRealmNamed. The static get and savePreference each build a new store on the
 * AppUserPreferencesRealm file; on an exception, get returns null and savePreference does nothing.
 * Instance methods write synchronously on the held Realm, and deletions go through the
 * Delete*Transaction classes.
 */
package com.galnevik.android.model.realm;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import java.util.Date;

public final class UserPreferenceStore {
    public static final String TAG = "r";

    private Realm realm = null;

    public UserPreferenceStore(String fileNamed) {
        realm = RealmManager.getRealmNamed(fileNamed);
    }

    /**
     * The returned object is managed by the Realm this call opened, so it can be read only while
     * that Realm stays open.
     */
    public static UserPreference get(String userId, String key) {
        UserPreferenceStore manager = new UserPreferenceStore("AppUserPreferencesRealm");
        try {
            return manager.getModel(userId, key);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        return null;
    }

    /**
     * Both conditions must match; findFirst returns null when no row has this user and key.
     */
    private UserPreference getModel(String userId, String key) {
        RealmQuery<UserPreference> query = realm.where(UserPreference.class);
        query.equalTo("userID", userId);
        query.equalTo("preferenceKey", key);

        return query.findFirst();
    }

    public static void savePreference(String userID, String preferenceKey, String preferenceValue) {
        UserPreferenceStore manager = new UserPreferenceStore("AppUserPreferencesRealm");
        try {
            manager.add(userID, preferenceKey, preferenceValue);
        } catch (Exception e) {
            e.getLocalizedMessage();

        }
    }

    /**
     * copyToRealmOrUpdate replaces a stored object that shares the model's primary key instead of
     * adding a second one; the model carries the current time.
     */
    public void add(String userID, String preferenceKey, String preferenceValue) {
        UserPreference model = new UserPreference(userID, preferenceKey, preferenceValue, new Date());
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(model);
        realm.commitTransaction();

    }

    public void close() {
        if(!realm.isClosed()){
            realm.close();
            io.realm.BaseRealm iwRealm = this.realm;
            String berror = iwRealm.getConfiguration().getPath();
            iwRealm.isClosed();
        }
    }

    public void deleteFile() {
        Realm.deleteRealm(realm.getConfiguration());
    }

    public void refresh() {
        io.realm.BaseRealm iwRealm = realm;
        if(iwRealm != null){
            iwRealm.refresh();
        }
    }

    /**
     * Removes only this user's doNotInvoice preference; removeAll(userID) removes all of the
     * user's entries.
     */
    public void remove(String userID) {
        remove(userID, "doNotInvoice");
    }

    public void removeAll() {

        RealmQuery<UserPreference> query = realm.where(UserPreference.class);
        RealmResults results = query.findAll();
        realm.executeTransaction(new DeleteAllTransaction(this, results));
    }

    public void remove(String userID, String preferenceKey) {

        RealmQuery<UserPreference> query = realm.where(UserPreference.class);
        query.equalTo("userID", userID);
        query.equalTo("preferenceKey", preferenceKey);

        UserPreference model = query.findFirst();

        // A missing or already deleted preference is left alone and no transaction starts.
        if (model != null) {
            if (model.isValid()) {
                realm.executeTransaction(new DeleteEntryTransaction(this, model));
            }
        }
    }

    public void removeAll(String userID) {
        RealmQuery<UserPreference> query = realm.where(UserPreference.class);
        query.equalTo("userID", userID);
        RealmResults results = query.findAll();
        realm.executeTransaction(new DeleteUserEntriesTransaction(this, results));
    }
}
