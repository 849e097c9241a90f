/*
 * Retrofit contract for account and session calls: profile reads and updates, email and password
 * changes, account disabling, RUT validation, login and logout. Most calls send a body through the
 * configured converter, while the two marked FormUrlEncoded send their fields as form data. All of
 * them return Response and leave status checks to the caller.
 */
package com.galnevik.android.modules.myaccount.data.source

import com.galnevik.android.model.auth.LoginRequest
import com.galnevik.android.model.auth.CustomerModel

import payment.model.ChangeEmailRequestModel
import payment.model.ChangePasswordRequestModel
import payment.model.CustomerProfileModel
import payment.model.DisableAccountResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserApiService {

    @POST("customer/profile")
    suspend fun getCustomerProfile(): Response<CustomerProfileModel>

    /**
     * The reply is a loose map of string keys to any values rather than a typed model.
     */
    @POST("customer/update-profile")
    suspend fun updateProfile(
        @Body formFields: HashMap<String, Any>,
    ): Response<HashMap<String, Any>>

    @POST("customer/change-email")
    suspend fun changeEmail(@Body model: ChangeEmailRequestModel): Response<Unit>

    @POST("customer/change-password")
    suspend fun changePassword(@Body model: ChangePasswordRequestModel): Response<Unit>

    /**
     * Shares its response type with the deletion status call further down.
     */
    @POST("customer/request-disable-account")
    suspend fun disableAccount(@Body body: Map<String, String>): Response<DisableAccountResponse>

    @POST("constraint/rut")
    suspend fun validateRut(@Body rut: HashMap<String, String>): Response<Unit>

    /**
     * Returns the same CustomerModel type as getUserDataResponse.
     */
    @POST("auth/login")
    suspend fun login(@Body model: LoginRequest): Response<CustomerModel>

    @POST("auth/logout")
    suspend fun logout(): Response<Unit>

    /** Whether the account's deletion request has gone through, for the device's address. */
    @FormUrlEncoded
    @POST("customer/disable-account-status")
    suspend fun getAccountDeletionStatusResponse(
        @Field("ipAddress") ipAddress: String,
        @Field("hmac") hmac: String
    ): Response<DisableAccountResponse>

    /** The signed-in customer's data, registering the device for the platform. */
    @FormUrlEncoded
    @POST("customer/user-data")
    suspend fun getUserDataResponse(
        @Field("deviceId") deviceId: String,
        @Field("platformId") platformId: String
    ): Response<CustomerModel>
}
