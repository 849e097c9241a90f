package com.galnevik.android.model.settings;

import com.galnevik.android.model.customer.NewsletterSubscriptionRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoint path is relative to the Retrofit base URL; the call has no response body.
 */
public interface SettingsAPIService {
    @POST("subscribe-email-newsletter")
    Call<Void> subscribeNotifications(@Body NewsletterSubscriptionRequest subscribe);
}
