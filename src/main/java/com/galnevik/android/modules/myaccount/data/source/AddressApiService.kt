/*
 * Retrofit contract for the customer's saved addresses: listing, creating, editing and deleting
 * them, and choosing the default shipping or billing address. Every call is a suspending POST
 * wrapped in Response, so callers check the status code and body themselves rather than catching
 * an exception.
 */
package com.galnevik.android.modules.myaccount.data.source

import payment.model.CustomerAddress

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AddressApiService {

    /**
     * The reply is a map from string keys to addresses, not a list.
     */
    @POST("customer/addresses")
    suspend fun getAddresses(): Response<Map<String, CustomerAddress>>

    @POST("customer/addresses/create")
    suspend fun createNewAddress(@Body formFields: HashMap<String, Any>): Response<CustomerAddress>

    @POST("customer/addresses/delete/{id}")
    suspend fun deleteAddress(@Path("id") addressId: String): Response<Unit>

    @POST("customer/addresses/edit/{id}")
    suspend fun updateAddress(
        @Path("id") addressId: String,
        @Body formFields: HashMap<String, Any>
    ): Response<Unit>

    @POST("customer/addresses/set-shipping-default/{id}")
    suspend fun setDefaultShippingAddress(@Path("id") addressId: String): Response<Unit>

    @POST("customer/addresses/set-billing-default/{id}")
    suspend fun setDefaultBillingAddress(@Path("id") addressId: String): Response<Unit>
}
