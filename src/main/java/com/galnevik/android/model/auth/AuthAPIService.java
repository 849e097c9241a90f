/*
 * Declares the Retrofit endpoints used by the auth managers in this package. Each method returns a
 * Call that a manager enqueues with its own callback class, which then receives the parsed body.
 */
package com.galnevik.android.model.auth;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface AuthAPIService {

    @POST("auth/login")
    Call<CustomerModel> login(@Body LoginRequest loginRequestModel);

    @POST("oauth/login")
    Call<CustomerModel> socialLogin(@Body SocialLoginRequest loginRequestModel);

    /**
     * The token fills the path segment; the response is parsed into the same type as the request
     * body.
     */
    @POST("auth/password/recover/{token}")
    Call<ResetPasswordRequest> restorePassword(@Path("token") String token, @Body ResetPasswordRequest resetPasswordRequestModel);

    @POST("auth/forgotten")
    Call<ResetPasswordResponse> resetPassword(@Body PasswordResetRequest passwordResetRequestModel);

    @POST("auth/logout")
    Call<Void> logout();
    
    /**
     * Sends form-encoded fields to the absolute URL passed in rather than to the client's base
     * URL, and maps the JSON reply to LoginCaptchaResponse.
     */
    @FormUrlEncoded
    @POST
    Call<LoginCaptchaResponse> validateCaptchaToken(@Url String url, @Field("secret") String secretKeyWeb, @Field("response") String token, @Field("remoteip") String ipAddress);

}
