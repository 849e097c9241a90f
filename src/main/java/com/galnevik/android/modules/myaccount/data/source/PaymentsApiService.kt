/*
 * Retrofit contract for stored payment methods, covering credit cards and billing agreements. Each
 * call is a suspending POST that returns Response for the caller to check. Card removal and card
 * addition answer with a list of StoredCardModel, the same shape as the card listing, while
 * agreement creation and confirmation each use their own request and response models.
 */
package com.galnevik.android.modules.myaccount.data.source

import com.galnevik.android.modules.myaccount.data.models.StoredCardModel

import payment.model.BillingAgreementModel
import payment.model.BillingAgreementRequestModel
import payment.model.ConfirmBillingAgreementRequestModel
import payment.model.ConfirmBillingAgreementResponseModel
import payment.model.CreateBillingAgreementResponseModel
import payment.model.StoreCardRequestModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentsApiService {

    @POST("customer/credit-cards")
    suspend fun getStoredCreditCards(): Response<List<StoredCardModel>>

    /**
     * Card ids are Int here, unlike the String ids used for addresses.
     */
    @POST("customer/remove-card/{id}")
    suspend fun removeCreditCard(@Path("id") id: Int): Response<List<StoredCardModel>>

    @POST("customer/billing-agreement")
    suspend fun getBillingAgreement(): Response<List<BillingAgreementModel>>

    @POST("customer/add-credit-card")
    suspend fun addCreditCard(@Body model: StoreCardRequestModel): Response<List<StoredCardModel>>

    @POST("customer/billing-agreement/create")
    suspend fun createBillingAgreement(
        @Body body: BillingAgreementRequestModel,
    ): Response<CreateBillingAgreementResponseModel>

    @POST("customer/billing-agreement/confirm")
    suspend fun confirmBillingAgreement(
        @Body body: ConfirmBillingAgreementRequestModel,
    ): Response<ConfirmBillingAgreementResponseModel>

    /**
     * Cancelling takes the same request model as creating an agreement.
     */
    @POST("customer/billing-agreement/cancel")
    suspend fun cancelPaypalBillingAgreement(
        @Body body: BillingAgreementRequestModel,
    ): Response<Unit>
}
