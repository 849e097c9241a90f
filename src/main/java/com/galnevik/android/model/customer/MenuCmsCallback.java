/*
 * Callback for the CMS menu request. A successful reply stores its items on the MenuCmsViewModel.
 * A 401 reply reads the country code from the settings store, sets it again through
 * AppSettingsManager and clears the user model. Other error codes and transport failures leave the
 * state unchanged.
 */
package com.galnevik.android.model.customer;

import com.galnevik.android.model.cms.CellList;
import com.galnevik.android.model.realm.AppSettingsStore;
import com.galnevik.android.model.settings.AppSettingsManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.net.HttpURLConnection;

public final class MenuCmsCallback implements Callback<CellList> {

    final MenuCmsViewModel viewModel;

    public MenuCmsCallback(MenuCmsViewModel menuCmsViewModel) {
        viewModel = menuCmsViewModel;
    }

    @Override
    public void onFailure(Call<CellList> call, Throwable t) {
        viewModel.getClass();
    }

    @Override
    public void onResponse(Call<CellList> call, Response<CellList> response) {
        if (response.isSuccessful()) {
            // The items are stored as returned. A null or empty list leaves getMenuCms free to
            // request again on its next call.
            MenuCmsViewModel.setMenuCmsModels(viewModel, response.body().getItems());

            viewModel.getClass();
        } else {
            // Only 401 triggers the settings reset; other error codes fall through with no state
            // change.
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                try {
                    AppSettingsManager appSettingsManager;
                    // The store is opened before the inner try, so the finally can close it. If
                    // this constructor throws, the outer catch takes the exception and there is
                    // nothing to close.
                    AppSettingsStore appSettingsStore = new AppSettingsStore("AppSettingsRealm");
                    try {
                        appSettingsManager = new AppSettingsManager(viewModel.getApplication());
                        // The country is read and set again before the user model is set to null,
                        // so the country setting is kept.
                        String countryCode = appSettingsStore.getAppSettings().getCountryCode();
                        appSettingsManager.setCountry(countryCode);
                        appSettingsManager.setUserModel(null);
                    } finally {
                        // close runs even when an earlier step throws.
                        appSettingsStore.close();
                    }
                } catch (Exception e2) {
                    // Any exception from the reset is swallowed, so the callback returns normally.
                    e2.getLocalizedMessage();
                }
            }
            MenuCmsViewModel menuCmsViewModel = viewModel;
            menuCmsViewModel.getClass();
        }
    }
}
