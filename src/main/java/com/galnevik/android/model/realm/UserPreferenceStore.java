package com.galnevik.android.model.realm;

import io.realm.RealmQuery;
import io.realm.a1_2;
import io.realm.d0_2;

import java.util.Date;

/**
 * Stores per-user preference rows keyed by userID and preferenceKey in one named Realm.
 */
public final class UserPreferenceStore {
    public static final String TAG = "r";

    private d0_2 realm = null;

    public UserPreferenceStore(String fileNamed) {
        realm = RealmManager.getRealmNamed(fileNamed);
    }

    /**
     * Opens a new store on every call and never closes it; any error gives null.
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

    private UserPreference getModel(String userId, String key) {
        RealmQuery<UserPreference> query = realm.B(UserPreference.class);
        query.a("userID", userId);
        query.a("preferenceKey", key);

        return query.c();
    }

    /**
     * Errors are swallowed, so a failed save is silent.
     */
    public static void savePreference(String userID, String preferenceKey, String preferenceValue) {
        UserPreferenceStore manager = new UserPreferenceStore("AppUserPreferencesRealm");
        try {
            manager.add(userID, preferenceKey, preferenceValue);
        } catch (Exception e) {
            e.getLocalizedMessage();

        }
    }

    /**
     * Adds a new row dated now inside its own transaction; the realm must not be in a write
     * transaction.
     */
    public void add(String userID, String preferenceKey, String preferenceValue) {
        UserPreference model = new UserPreference(userID, preferenceKey, preferenceValue, new Date());
        realm.beginTransaction();
        realm.t(model);
        realm.c();

    }

    public void close() {
        if(!realm.isClosed()){
            realm.close();
            io.realm.e_2 iwRealm = this.realm;
            String berror = iwRealm.f.b;
            iwRealm.isClosed();
        }
    }

    public void deleteFile() {
        d0_2.u(realm.f);
    }

    public void refresh() {
        io.realm.e_2 iwRealm = realm;
        if(iwRealm != null){
            iwRealm.n();
        }
    }

    /**
     * Removes only the "doNotInvoice" preference for that user.
     */
    public void remove(String userID) {
        remove(userID, "doNotInvoice");
    }

    public void removeAll() {

        RealmQuery<UserPreference> query = realm.B(UserPreference.class);
        a1_2 results = query.b();
        realm.v(new DeleteAllTransaction(this, results));
    }

    /**
     * Missing or invalidated rows are ignored.
     */
    public void remove(String userID, String preferenceKey) {

        RealmQuery<UserPreference> query = realm.B(UserPreference.class);
        query.a("userID", userID);
        query.a("preferenceKey", preferenceKey);

        UserPreference model = query.c();

        if (model != null) {
            if (model.isValid()) {
                realm.v(new DeleteEntryTransaction(this, model));
            }
        }
    }

    public void removeAll(String userID) {
        RealmQuery<UserPreference> query = realm.B(UserPreference.class);
        query.a("userID", userID);
        a1_2 results = query.b();
        realm.v(new DeleteUserEntriesTransaction(this, results));
    }
}
