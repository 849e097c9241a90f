package com.galnevik.android.model.utils;

import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.store.DataProvidersRequest;

import java.util.ArrayList;
import java.util.Map;

import app.form.ViewBuilderListener;

/**
 * Loads the options of a form's choice fields from the store's data providers and hands them to
 * the form (ApiResponseCallback reads the listener back).
 */
public final class DataProviderHelper {

    public static final String TAG = "DataProviderHelper";

    private final ViewBuilderListener listener;

    public DataProviderHelper(ViewBuilderListener listener) {
        this.listener = listener;
    }

    public static ViewBuilderListener getListener(DataProviderHelper helper) {
        return helper.listener;
    }

    /**
     * One request for all the providers named in fieldToProvider (field name to provider name).
     */
    public void getDataProviders(Map<String, String> fieldToProvider) {
        ArrayList<String> providers = new ArrayList<>();
        for (String provider : fieldToProvider.values()) {
            if (provider != null && !providers.contains(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            return;
        }
        RetrofitClient.sharedInstance().getStoreAPIService()
                .getDataProviders(new DataProvidersRequest(providers))
                .enqueue(new ApiResponseCallback(this));
    }
}
