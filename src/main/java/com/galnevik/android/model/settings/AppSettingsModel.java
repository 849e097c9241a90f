/*
 * Realm-persisted settings record holding a country code, a version number and an optional linked
 * customer. The no-argument constructor starts the version at 1. The payload constructor copies an
 * AppSettingsPayload and wraps its user profile in a new CustomerModel, or leaves the user null.
 */
package com.galnevik.android.model.settings;

import com.galnevik.android.model.auth.CustomerModel;

import io.realm.RealmObject;

public class AppSettingsModel extends RealmObject {

    private String countryCode;
    private Integer version;
    private CustomerModel userModel;

    public AppSettingsModel() {
        this.version = 1;
    }

    public AppSettingsModel(AppSettingsPayload settings) {
        this.version = 1;
        // Replaces the initial 1 with whatever the payload's getVersion returns.
        this.version = settings.getVersion();
        this.countryCode = settings.getCountryCode();
        this.userModel = settings.getUserModel() == null ? null : new CustomerModel(settings.getUserModel());
    }

    public String getCountryCode() {
        return countryCode;
    }

    public CustomerModel getUserModel() {
        return userModel;
    }

    public Integer getVersion() {
        return version;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setUserModel(CustomerModel userModel) {
        this.userModel = userModel;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
