/*
 * Retrofit endpoint declarations for payment plans. Both are POSTs that send the request object as
 * the body and return an enqueueable Call: an estimate (PaymentPlan) or a simulation
 * (PaymentPlanSummary).
 */
package com.galnevik.android.model.paymentPlan;

import app.product.PaymentPlan;
import models.PaymentPlanEstimateRequest;
import app.product.PaymentPlanSimulateRequestModel;
import app.product.PaymentPlanSummary;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PaymentPlanAPIService {
    @POST("payment-plan/estimate")
    Call<PaymentPlan> getPaymentPlanEstimate(@Body PaymentPlanEstimateRequest paymentPlanEstimateRequest);

    @POST("payment-plan/simulate")
    Call<PaymentPlanSummary> getPaymentPlanSimulation(@Body PaymentPlanSimulateRequestModel paymentPlanSimulateRequest);
}
