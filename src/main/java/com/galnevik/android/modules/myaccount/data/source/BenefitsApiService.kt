/*
 * Retrofit contract for the customer's membership, loyalty and points data, with one read and one
 * registration call each for loyalty and points. All calls are suspending POSTs that return
 * Response, so failures arrive as unsuccessful responses for the caller to check.
 */
package com.galnevik.android.modules.myaccount.data.source

import payment.model.CmrPointsInformationModel
import payment.model.GalnevikPlusModel
import payment.model.LoyaltyModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface BenefitsApiService {

    @POST("customer/plus-membership")
    suspend fun getPlusMembership(): Response<GalnevikPlusModel>

    @POST("customer/loyalty/information")
    suspend fun getLoyaltyInformation(): Response<LoyaltyModel>

    @POST("customer/loyalty/set-account")
    suspend fun setLoyaltyAccount(@Body requestModel: HashMap<String, String>): Response<Unit>

    @POST("customer/cmr-points/information")
    suspend fun getCmrPointsInformation(): Response<CmrPointsInformationModel>

    /**
     * Unlike setLoyaltyAccount, this body accepts values that are not strings.
     */
    @POST("customer/cmr-points/set-account")
    suspend fun registerCmrPoints(@Body requestBody: HashMap<String, Any>): Response<Unit>
}
