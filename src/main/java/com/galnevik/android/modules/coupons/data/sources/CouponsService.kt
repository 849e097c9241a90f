/*
 * Declares the Retrofit endpoints for listing a customer's coupons by SKU, reading one coupon's
 * refund information and posting a refund; each returns the raw Response for callers to check.
 */
package com.galnevik.android.modules.coupons.data.sources

import app.coupon.CouponSkusListRequest
import app.coupon.CustomerCouponResponse
import network.NetworkCall
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CouponsService {

    @POST("customer/coupon")
    @NetworkCall
    suspend fun getCoupons(@Body skuList: CouponSkusListRequest): Response<List<CustomerCouponResponse>>

    @POST("customer/{id}/{coupon}/refund-information")
    @NetworkCall
    suspend fun getCouponRefundInformation(
            @Path("id") id: String,
            @Path("coupon") coupon: String
    ): Response<Any>

    /**
     * JvmSuppressWildcards keeps the map's value type free of a Java wildcard, which Retrofit
     * rejects in parameter types.
     */
    @POST("customer/{id}/{coupon}/refund")
    @NetworkCall
    suspend fun requestCustomerCouponRefund(
            @Path("id") id: String,
            @Path("coupon") coupon: String,
            @Body formFields: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Unit>
    
}
