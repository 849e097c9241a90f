/*
 * Keeps one app-settings record in a Realm-backed store and controls changes to its country code
 * and attached customer. The constructor loads the record from the store, and the record may not
 * exist yet. setCountry is the only method that can create it, so setUserModel and the two update
 * methods throw InvalidStatusException until a country has been set. Every change to an existing
 * record runs inside a Realm transaction on the store's realm. close and resetApplicationData both
 * drop the cached record, and close also nulls the store, so any later call that reaches the store
 * throws NullPointerException.
 */
package com.galnevik.android.model.settings;

import android.content.Context;

import com.galnevik.android.model.auth.CustomerModel;

import d.e.a.b.CountryCodes;
import com.galnevik.android.model.realm.AppSettingsStore;

import io.realm.Realm;
import io.realm.RealmObject;

public class GalnevikApplicationSettingsManager {
    /**
     * Thrown by setCountry when the code is not a key of the country table; unchecked, so callers
     * are not forced to catch it.
     */
    public static class InvalidCountryException extends RuntimeException {
        public InvalidCountryException(String message) {
            super(message);
        }
    }

    /**
     * Thrown when a user change is attempted while no settings record is cached, meaning no
     * country has been set yet.
     */
    public static class InvalidStatusException extends RuntimeException {
        public InvalidStatusException(String message) {
            super(message);
        }
    }

    private Context context = null;
    /**
     * Cached settings record; null when the store had none, and after resetApplicationData or
     * close.
     */
    private AppSettingsModel appSettingsModel = null;
    private AppSettingsStore appSettingsRealmManager = null;

    /**
     * Opens the store under the realm name "AppSettingsRealm", while the no-argument constructor
     * uses whatever the store's own no-argument constructor selects.
     */
    public GalnevikApplicationSettingsManager(Context context) {
        this.context = context;
        appSettingsRealmManager = new AppSettingsStore("AppSettingsRealm");
        this.appSettingsModel = appSettingsRealmManager.getAppSettings();
    }

    public GalnevikApplicationSettingsManager() {
        appSettingsRealmManager = new AppSettingsStore();
        this.appSettingsModel = appSettingsRealmManager.getAppSettings();
    }

    public void close() {
        this.appSettingsRealmManager.close();
        this.appSettingsModel = null;
        this.appSettingsRealmManager = null;
    }

    public AppSettingsModel getAppSettingsModel() {
        return this.appSettingsModel;
    }

    /**
     * After this, appSettingsModel is null but the store stays open, so the next setCountry
     * creates a fresh record.
     */
    public void resetApplicationData() {
        appSettingsRealmManager.removeAll();
        appSettingsModel = null;
    }

    /**
     * Validation runs first, so an unknown code never reaches the store. If a record already
     * exists, changing the country also deletes the attached customer, so switching between two
     * valid codes signs the user out.
     */
    public void setCountry(String country) throws InvalidCountryException {
        if (!CountryCodes.Countries.CODES.containsKey(country)) {
            throw new InvalidCountryException("Country code " + country + " is invalid.");
        }
        if (appSettingsModel == null) {
            AppSettingsModel settingsModel = new AppSettingsModel();
            settingsModel.setCountryCode(country);
            // The field keeps the object returned by the store, not the local one, so later
            // transactions act on what the store handed back.
            appSettingsModel = appSettingsRealmManager.saveSettings(settingsModel);
        } else {
            appSettingsRealmManager.getRealm().executeTransaction(realm -> clearCountryAndUser(country, realm));
        }
    }

    /**
     * Runs inside the caller's transaction, which Realm requires for deleteFromRealm and for
     * setting fields on a stored object.
     */
    private void clearCountryAndUser(String country, Realm realm) {
        appSettingsModel.setCountryCode(country);
        RealmObject userModel = appSettingsModel.getUserModel();
        if (userModel != null) {
            userModel.deleteFromRealm();
        }
        appSettingsModel.setUserModel(null);
    }

    /**
     * A null userModel removes the current customer. A non-null one is inserted into the realm or
     * updates an existing one, and is then linked to the settings record.
     */
    public void setUserModel(CustomerModel userModel) throws InvalidStatusException {
        if (appSettingsModel == null) {
            throw new InvalidStatusException("Invalid status - no app settings in the database -> NO COUNTRY CODE!");
        }
        appSettingsRealmManager.getRealm().executeTransaction(realm -> setUserModelInRealm(userModel, realm));
    }

    private void setUserModelInRealm(CustomerModel userModel, Realm realm) {
        if (userModel == null) {
            CustomerModel currentUserModel = appSettingsModel.getUserModel();
            if (currentUserModel != null) {
                currentUserModel.deleteFromRealm();
                appSettingsModel.setUserModel(null);
            }
        } else {
            // copyToRealmOrUpdate returns the realm's own copy, so that copy is linked instead of
            // the object the caller passed in.
            CustomerModel managedUserModel = realm.copyToRealmOrUpdate(userModel);
            appSettingsModel.setUserModel(managedUserModel);
        }
    }

    /**
     * Changes only a customer that is already attached; with none attached, the transaction
     * commits without changing anything and no error is raised.
     */
    public void updateBasicDataUserModel(final String firstName, final String lastName,
                                         final String bornDate, final String gender)
            throws InvalidStatusException {
        if (appSettingsModel == null) {
            throw new InvalidStatusException("Invalid status - no app settings in the database -> NO COUNTRY CODE!");
        }
        appSettingsRealmManager.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CustomerModel userModel = appSettingsModel.getUserModel();
                if (userModel != null) {
                    userModel.setFirstName(firstName);
                    userModel.setLastName(lastName);
                    userModel.setBornDate(bornDate);
                    userModel.setGender(gender);
                    appSettingsModel.setUserModel(userModel);
                }
            }
        });
    }

    /**
     * Same guard and transaction pattern as updateBasicDataUserModel, but it sets only the uuid.
     */
    public void updateUuidInUserModel(final String uuid)
            throws InvalidStatusException {
        if (appSettingsModel == null) {
            throw new InvalidStatusException("Invalid status - no app settings in the database -> NO COUNTRY CODE!");
        }
        appSettingsRealmManager.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CustomerModel userModel = appSettingsModel.getUserModel();
                if (userModel != null) {
                    userModel.setUuid(uuid);
                    appSettingsModel.setUserModel(userModel);
                }
            }
        });
    }
}
