/*
 * Keeps the single persisted app-settings record through a Realm-backed store and caches the
 * AppSettingsModel loaded when the manager is built. Setting the country creates the record when
 * none exists. The user and customer-field updates require the record and throw
 * InvalidStatusException without it. Those updates run inside a transaction on the store's Realm,
 * either as a lambda or as a transaction object that reads the cached model back through
 * getAppSettingsModel. Changing the country or the user deletes the previously linked customer
 * row.
 */
package com.galnevik.android.model.settings;

import android.content.Context;

import com.galnevik.android.model.auth.CustomerModel;
import com.galnevik.android.model.realm.AppSettingsStore;

import io.realm.Realm;

import app.config.CountryInfo;

public final class AppSettingsManager {

    private Context context = null;
    private AppSettingsModel appSettingsModel = null;
    private AppSettingsStore appSettingsRealmManager = null;

    public AppSettingsManager() {
        // Uses the store's own default; the Context constructor names the store explicitly.
        appSettingsRealmManager = new AppSettingsStore();
        // May be null when nothing is saved yet, and setCountry and the update methods branch on
        // that null.
        appSettingsModel = appSettingsRealmManager.getAppSettings();
    }

    public AppSettingsManager(Context context) {
        this.context = context;
        appSettingsRealmManager = new AppSettingsStore("AppSettingsRealm");
        appSettingsModel = appSettingsRealmManager.getAppSettings();
    }

    /**
     * Drops both the store and the cached model, so no method may be called on this manager
     * afterwards.
     */
    public void close() {
        this.appSettingsRealmManager.close();
        this.appSettingsModel = null;
        this.appSettingsRealmManager = null;
    }

    public void resetApplicationData() {
        // After a reset, the next setCountry takes the create path, and the user updates throw
        // until it does.
        appSettingsRealmManager.removeAll();
        appSettingsModel = null;
    }

    public AppSettingsModel getAppSettingsModel() {
        return appSettingsModel;
    }

    public void setCountry(String countryCode) throws GalnevikApplicationSettingsManager.InvalidCountryException {

        // Validation comes before any write, so a rejected code leaves storage untouched.
        if (!CountryInfo.COUNTRIES.containsKey(countryCode)) {
            throw new GalnevikApplicationSettingsManager.InvalidCountryException("Country code " + countryCode + " is invalid.");
        }

        if (appSettingsModel == null) {
            AppSettingsModel settings = new AppSettingsModel();
            settings.setCountryCode(countryCode);
            // Caches the object saveSettings returns, because that is the one later transactions
            // edit.
            appSettingsModel = appSettingsRealmManager.saveSettings(settings);
        } else {
            // An existing record is changed in place, and Realm requires such edits to happen
            // inside a transaction.
            appSettingsRealmManager.getRealm().executeTransaction(realm -> setCountryTransaction(countryCode, realm));
        }
    }

    // Switching the country also drops the stored user.
    private void setCountryTransaction(String countryCode, Realm realm) {
        appSettingsModel.setCountryCode(countryCode);
        CustomerModel customerModel = appSettingsModel.getUserModel();
        if (customerModel != null) {
            // Deletes the customer row itself, not just the link. The next line then clears the
            // stale reference.
            customerModel.deleteFromRealm();
        }
        appSettingsModel.setUserModel(null);
    }

    public void setUserModel(CustomerModel userModel) throws GalnevikApplicationSettingsManager.InvalidStatusException {
        if (appSettingsModel == null) {
            // A user can only be attached after setCountry has created the record.
            throw new GalnevikApplicationSettingsManager.InvalidStatusException("Invalid status - no app settings in the database -> NO COUNTRY CODE!");
        }

        appSettingsRealmManager.getRealm().executeTransaction(realm -> setUserModelTransaction(userModel, realm));
    }

    private void setUserModelTransaction(CustomerModel customerModel, Realm realm) {
        // A non-null customer replaces the current one. The old row is deleted first so no orphan
        // customer remains.
        if (customerModel != null) {
            CustomerModel previousCustomerModel = appSettingsModel.getUserModel();
            if (previousCustomerModel != null) {
                previousCustomerModel.deleteFromRealm();
            }
            // Only the managed copy returned by copyToRealm is linked; the caller's object stays
            // unmanaged.
            CustomerModel customerModelRealm = realm.copyToRealm(customerModel);
            appSettingsModel.setUserModel(customerModelRealm);
        } else {
            // A null argument unlinks and deletes the stored customer, and does nothing when none
            // is linked.
            CustomerModel customerModelRealm = appSettingsModel.getUserModel();
            if (customerModelRealm != null) {
                customerModelRealm.deleteFromRealm();
                appSettingsModel.setUserModel(null);
            }
        }
    }

    public void updateBasicDataUserModel(String firstName, String lastName, String bornDate, String gender)
            throws GalnevikApplicationSettingsManager.InvalidStatusException {
        if (appSettingsModel == null) {
            throw new GalnevikApplicationSettingsManager.InvalidStatusException("Invalid status - no app settings in the database -> NO COUNTRY CODE!");
        }

        // The transaction reads the model through getAppSettingsModel, the same instance this null
        // check just validated.
        appSettingsRealmManager.getRealm().executeTransaction(new BasicDataUpdateTransaction(this, firstName, lastName, bornDate, gender));

    }

    public void updateUuidInUserModel(String uuid) throws GalnevikApplicationSettingsManager.InvalidStatusException {
        if (appSettingsModel == null) {
            throw new GalnevikApplicationSettingsManager.InvalidStatusException("Invalid status - no app settings in the database -> NO COUNTRY CODE!");

        }

        appSettingsRealmManager.getRealm().executeTransaction(new UuidUpdateTransaction(this, uuid));
    }
}
