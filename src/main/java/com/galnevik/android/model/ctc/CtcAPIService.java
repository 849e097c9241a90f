/*
 * Declares one Retrofit POST call that sends a CallRequest as the request body and expects no
 * response content.
 */
package com.galnevik.android.model.ctc;

import app.requests.CallRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CtcAPIService {

    @POST("ctc/request-call")
    Call<Void> requestCall(@Body final CallRequest callRequest);
}
