/*
 * Drives account registration: it loads the registration form once, keeps it for reuse, and
 * submits the filled form as a create-customer request. The callbacks FormLoadCallback and
 * CreateAccountCallback are separate classes, so they reach this manager's private state through
 * the static accessors. The listener given to the constructor must be a RegisterFragment, because
 * both callbacks and requestForm cast it to that type.
 */
package com.galnevik.android.model.auth;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.auth.modal.RegisterFragment;
import app.di.FormViewBuilder;

import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.customer.CustomerCreateRequestModel;
import com.galnevik.android.model.realm.AppSettingsStore;
import com.galnevik.android.model.settings.AppSettingsManager;
import com.galnevik.android.model.store.form.FormModel;
import com.galnevik.android.model.store.form.FormValidator;

import listeners.RegisterView;

public final class CreateAccountManager {

    public static final String TAG = CreateAccountManager.class.getSimpleName();
    /**
     * This field and settingsManager are read only by the callbacks' close step; nothing here
     * assigns them.
     */
    private AppSettingsStore appSettingsRealmManager;
    private AppSettingsManager settingsManager;
    /**
     * Set by createAccount and cleared only by CreateAccountCallback, so a second submit while a
     * request is pending is ignored.
     */
    private boolean isProcessing = false;
    private Context context;
    private RegisterView createAccountModelInterface;
    private FragmentManager fragmentManager;
    private FormModel formModel;
    private FormViewBuilder loadFormsUtils;

    public CreateAccountManager(final Context context, final RegisterView registerViewModelInterface, final FragmentManager f) {
        this.context = context;
        this.createAccountModelInterface = registerViewModelInterface;
        this.fragmentManager = f;
    }

    /**
     * Does nothing while a request is in flight; the flag stays set until the callback answers.
     */
    public void createAccount(final FormValidator validationModel) {
        if (!this.isProcessing) {
            this.isProcessing = true;
            // The form values are turned into a dictionary and wrapped as the request body.
            final CustomerCreateRequestModel createAccountRequestModel = new CustomerCreateRequestModel(validationModel.asDictionary());
            RetrofitClient.sharedInstance().getCustomerAPIService().createCustomer(createAccountRequestModel).enqueue(new CreateAccountCallback(this));
        }
    }

    /**
     * Each close has its own try block so a failure on the first store does not stop the second
     * from being closed.
     */
    private void closeRealm() {
        try {
            this.appSettingsRealmManager.close();
        } catch (final Exception e) {
            // ignore exception
        }
        try {
            this.settingsManager.close();
        } catch (final Exception e) {
            // ignore exception
        }
    }

    /**
     * Null until a registration form has loaded successfully.
     */
    public FormModel getFormModel() {
        return this.formModel;
    }

    /**
     * Null until FormLoadCallback has built the views for a loaded form.
     */
    public FormViewBuilder getLoadFormsUtils() {
        return this.loadFormsUtils;
    }

    /**
     * A form already loaded is reported again as loaded instead of being fetched a second time.
     */
    public void requestForm(final View mainView) {
        if (this.formModel != null) {
            ((RegisterFragment) this.createAccountModelInterface).onFormLoaded("", true);
        } else {
            // Asks the store service for the form named "registration"; the callback stores it and
            // builds its views inside mainView.
            RetrofitClient.sharedInstance().getStoreAPIService().getForm("registration").enqueue(new FormLoadCallback(this, mainView));
        }
    }

    // Accessors for the callbacks of this manager

    public static AppSettingsStore getAppSettingsRealmManager(final CreateAccountManager manager) {
        return manager.appSettingsRealmManager;
    }

    public static Context getContext(final CreateAccountManager manager) {
        return manager.context;
    }

    public static RegisterView getCreateAccountModelInterface(final CreateAccountManager manager) {
        return manager.createAccountModelInterface;
    }

    public static FormModel getStoredFormModel(final CreateAccountManager manager) {
        return manager.formModel;
    }

    public static FragmentManager getFragmentManager(final CreateAccountManager manager) {
        return manager.fragmentManager;
    }

    public static AppSettingsManager getSettingsManager(final CreateAccountManager manager) {
        return manager.settingsManager;
    }

    /**
     * Called by FormLoadCallback; once set, later requestForm calls skip the network.
     */
    public static void setFormModel(final CreateAccountManager manager, final FormModel formModel) {
        manager.formModel = formModel;
    }

    /**
     * The only way isProcessing goes back to false, so every outcome of a create request must
     * reach it.
     */
    public static void clearProcessing(final CreateAccountManager manager) {
        manager.isProcessing = false;
    }

    public static void setLoadFormsUtils(final CreateAccountManager manager, final FormViewBuilder loadFormsUtils) {
        manager.loadFormsUtils = loadFormsUtils;
    }

    public static void closeRealms(final CreateAccountManager manager) {
        manager.closeRealm();
    }
}
