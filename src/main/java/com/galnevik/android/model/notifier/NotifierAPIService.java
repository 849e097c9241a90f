/*
 * Single acknowledgement POST with a RequestHolder body and no reply body; the leading slash makes
 * Retrofit resolve the path from the host root.
 */
package com.galnevik.android.model.notifier;

import app.requests.RequestHolder;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NotifierAPIService {

    @POST("/ack")
    Call<Void> sendSalesforceAcknowledgeMessage(@Body RequestHolder requestHolder);

}
