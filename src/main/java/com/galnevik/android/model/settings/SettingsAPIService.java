/*
 * Declares a Retrofit call that POSTs an EmailSubscriptionModel as the request body to the
 * newsletter-subscription path and expects no response body.
 */
package com.galnevik.android.model.settings;

import com.galnevik.android.modules.notification.data.models.EmailSubscriptionModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SettingsAPIService {
    @POST("subscribe-email-newsletter")
    Call<Void> subscribeNotifications(@Body EmailSubscriptionModel subscribe);
}
