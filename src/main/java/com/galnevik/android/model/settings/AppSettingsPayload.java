/*
 * Plain, non-Realm counterpart of AppSettingsModel, built from a version, a country code and an
 * optional CustomerModel that is converted to a UserProfile. getCountryCode returns an empty
 * string instead of null. The version is read through AppUtils.integerOrZero.
 */
package com.galnevik.android.model.settings;

import com.galnevik.android.model.auth.CustomerModel;
import com.galnevik.android.model.auth.UserProfile;

import java.util.Objects;

import app.di.AppUtils;

public final class AppSettingsPayload {

    private String countryCode;
    private Integer version;
    private UserProfile userModel;

    public AppSettingsPayload(Integer version, String countryCode, CustomerModel customerModel) {
        this.version = version;
        this.countryCode = countryCode;
        // A null customer stays null rather than becoming an empty profile.
        this.userModel = customerModel == null ? null : new UserProfile(customerModel);
    }

    public String getCountryCode() {
        return Objects.toString(countryCode, "");
    }

    public UserProfile getUserModel() {
        return userModel;
    }

    public Integer getVersion() {
        return AppUtils.integerOrZero(version);
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setUserModel(UserProfile userModel) {
        this.userModel = userModel;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
