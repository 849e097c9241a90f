/*
 * Receives the registration form requested by CreateAccountManager.requestForm and, on success,
 * stores it and builds its views. The FormViewBuilder is created from the stored model, given the
 * manager's FragmentManager and saved on the manager before the view is told the form loaded, so
 * the view can read both through the manager's getters.
 */
package com.galnevik.android.model.auth;

import android.view.View;

import app.auth.modal.RegisterFragment;
import app.di.ErrorBodyParser;
import app.di.FormViewBuilder;

import com.galnevik.android.model.store.form.FormModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class FormLoadCallback implements Callback<FormModel> {

    private final CreateAccountManager createAccountManager;
    private final View mainView;

    /**
     * mainView is kept so the builder can place the form's fields in it once the reply arrives.
     */
    FormLoadCallback(final CreateAccountManager createAccountManager, final View mainView) {
        this.createAccountManager = createAccountManager;
        this.mainView = mainView;

    }

    @Override
    public void onFailure(final Call<FormModel> call, final Throwable t) {
        ((RegisterFragment) CreateAccountManager.getCreateAccountModelInterface(this.createAccountManager)).onFormLoaded(t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage(), false);
    }

    @Override
    public void onResponse(final Call<FormModel> call, final Response<FormModel> response) {
        if (response.isSuccessful()) {
            // The body is stored as is; a successful reply with no body leaves formModel null, so
            // the next requestForm fetches again.
            CreateAccountManager.setFormModel(this.createAccountManager, response.body());
            final FormViewBuilder formViewBuilder = new FormViewBuilder(CreateAccountManager.getStoredFormModel(this.createAccountManager),
                    this.mainView);
            // Assigned before the builder is handed to the manager, so the manager never holds a
            // builder without a FragmentManager.
            formViewBuilder.fragmentManager = CreateAccountManager.getFragmentManager(this.createAccountManager);
            CreateAccountManager.setLoadFormsUtils(this.createAccountManager, formViewBuilder);
            ((RegisterFragment) CreateAccountManager.getCreateAccountModelInterface(this.createAccountManager)).onFormLoaded("", true);
        } else {
            ((RegisterFragment) CreateAccountManager.getCreateAccountModelInterface(this.createAccountManager)).onFormLoaded(ErrorBodyParser.parse(response.errorBody()), false);
        }
    }
}
