/*
 * Retrofit endpoints for store data, all sent as POST. They fetch store settings, a form by slug,
 * a nested string map for the requested data providers, and an untyped return configuration. The
 * form path is declared twice so a caller can choose a parsed FormModel or a raw JsonElement.
 */
package com.galnevik.android.model.store;

import com.google.gson.JsonElement;
import com.galnevik.android.model.store.form.FormModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface StoreAPIService {

    @POST("store")
    Call<StoreSettingsResponseModel> getStore();

    @POST("store/form/{slug}")
    Call<FormModel> getForm(@Path("slug") String slug);

    @POST("form/data-providers")
    Call<Map<String, Map<String, String>>> getDataProviders(@Body DataProvidersRequest dataProvidersRequest);

    @POST("store/item-return-configuration")
    Call<Object> getReturnConfiguration();

    @POST("store/form/{slug}")
    Call<JsonElement> getFormJsonElement(@Path("slug") String slug);

}
