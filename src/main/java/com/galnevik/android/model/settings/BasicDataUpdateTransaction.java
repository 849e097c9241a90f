package com.galnevik.android.model.settings;

import com.galnevik.android.model.auth.CustomerModel;

import io.realm.Realm;

/**
 * Realm transaction that writes first name, last name, birth date and gender onto the customer
 * linked to an AppSettingsManager's cached settings. The values are captured when the object is
 * built and applied when executeTransaction runs it. execute dereferences getAppSettingsModel
 * without a null check, so the manager must already hold settings. When no customer is linked,
 * nothing changes.
 */
public final class BasicDataUpdateTransaction implements Realm.Transaction {

    private final AppSettingsManager appSettingsManager;
    private final String firstName;
    private final String lastName;
    private final String bornDate;
    private final String gender;

    @Override
    public void execute(Realm realm) {
        CustomerModel customerModel = appSettingsManager.getAppSettingsModel().getUserModel();
        if (customerModel != null) {
            customerModel.setFirstName(firstName);
            customerModel.setLastName(lastName);
            customerModel.setBornDate(bornDate);
            customerModel.setGender(gender);
            appSettingsManager.getAppSettingsModel().setUserModel(customerModel);
        }
    }

    public BasicDataUpdateTransaction(AppSettingsManager manager, String firstName, String lastName, String bornDate, String gender) {
        this.appSettingsManager = manager;
        this.firstName = firstName;
        this.lastName = lastName;
        this.bornDate = bornDate;
        this.gender = gender;
    }

}
