/*
 * Callback for the profile-completion form JSON. On success it stores a FormModel on the
 * ProfileCompletionHelper and reports true to the helper's view interface, cast to
 * ActivityController. On an error reply it reports the message parsed from the error body with
 * false. On a transport failure it reports the localized message, or an empty string when that is
 * null.
 */
package com.galnevik.android.model.customer;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galnevik.android.model.store.form.FormModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;
import ui.ActivityController;

public final class ProfileCompletionFormCallback implements Callback<JsonElement> {

    final ProfileCompletionHelper helper;

    public ProfileCompletionFormCallback(ProfileCompletionHelper profileCompletionHelper) {
        helper = profileCompletionHelper;
    }

    @Override
    public void onFailure(Call<JsonElement> call, Throwable t) {
        String localizedMessage = t.getLocalizedMessage();
        ((ActivityController) ProfileCompletionHelper.getCompletionHelperViewModelInterface(helper))
                .onCompletionHelperResult(localizedMessage != null ? localizedMessage : "", false);
    }

    @Override
    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        if (response.isSuccessful()) {
            // An empty FormModel is stored first, so a successful reply whose body is not a JSON
            // object still leaves a non-null model and is reported as success.
            ProfileCompletionHelper.setFormModel(helper, new FormModel());

            // Arrays, primitives, JSON null and a missing body all skip parsing, because
            // instanceof is false for null.
            if (response.body() instanceof JsonObject) {
                GsonBuilder gsonBuilder = new GsonBuilder();

                // ProfileFormTypeToken supplies the FormModel type. As a TypeToken subclass, it
                // keeps the type argument available at runtime.
                ProfileCompletionHelper.setFormModel(helper, (FormModel) gsonBuilder.create().fromJson(response.body(),
                        new ProfileFormTypeToken(this).getType()));
            }

            ((ActivityController) ProfileCompletionHelper.getCompletionHelperViewModelInterface(helper))
                    .onCompletionHelperResult("", true);
        } else {
            ResponseBody body = response.errorBody();
            response.code();
            ProfileCompletionHelper.readContext(helper);
            String errorBody = ErrorBodyParser.parseErrorMessage(body);

            ((ActivityController) ProfileCompletionHelper.getCompletionHelperViewModelInterface(helper))
                    .onCompletionHelperResult(errorBody, false);
        }
    }
}
