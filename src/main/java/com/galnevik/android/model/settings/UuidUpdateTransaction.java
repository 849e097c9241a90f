package com.galnevik.android.model.settings;

import com.galnevik.android.model.auth.CustomerModel;

import io.realm.Realm;

/**
 * Realm transaction that stores a new uuid on the customer linked to an AppSettingsManager's
 * settings, and does nothing when no customer is linked. It reads the manager's cached model only
 * at execution, so that model must be non-null then.
 */
public final class UuidUpdateTransaction implements Realm.Transaction {
    private final AppSettingsManager appSettingsManager;
    private final String uuid;

    @Override
    public void execute(Realm realm) {

        CustomerModel customerModel = appSettingsManager.getAppSettingsModel().getUserModel();

        if (customerModel != null) {
            customerModel.setUuid(uuid);
            appSettingsManager.getAppSettingsModel().setUserModel(customerModel);
        }
    }

    public UuidUpdateTransaction(AppSettingsManager manager, String uuid) {
        this.appSettingsManager = manager;
        this.uuid = uuid;
    }
}
