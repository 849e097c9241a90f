/*
 * Receives the simulation reply started by PaymentPlanModel.getPaymentPlanSimulation. It stores
 * the result in the model, copies the model's simulation into StoreSessionCache.userSession and
 * reports success through onEnabledToggled.
 */
package com.galnevik.android.model.paymentPlan;

import android.content.Context;

import app.di.ErrorBodyParser;
import app.di.StoreSessionCache;

import callbacks.AccountListener;

import app.product.PaymentPlanSummary;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentPlanSimulationCallback implements Callback<PaymentPlanSummary> {
    final PaymentPlanModel paymentPlanModel;
    final Context context;

    @Override
    public final void onFailure(Call<PaymentPlanSummary> call, Throwable th) {
        // The model clears its simulation before each request, so a transport failure here
        // normally publishes null to the session.
        StoreSessionCache.getInstance().userSession = PaymentPlanModel.simulateResponseOf(this.paymentPlanModel);
        AccountListener paymentPlanViewModelInterface = PaymentPlanModel.viewModelInterfaceOf(this.paymentPlanModel);
        th.getLocalizedMessage();
        paymentPlanViewModelInterface.onEnabledToggled(false);
    }

    @Override
    public final void onResponse(Call<PaymentPlanSummary> call, Response<PaymentPlanSummary> response) {
        if (!response.isSuccessful()) {
            ResponseBody responseBody = response.errorBody();
            response.code();
            ErrorBodyParser.parse(responseBody);
        }
        // Only a successful reply replaces the model's simulation, and the body may itself be
        // null.
        if (response.isSuccessful()) {
            PaymentPlanModel.storeSimulateResponse(this.paymentPlanModel, response.body());
        }
        // userSession is written on every reply, success or not. On an error reply it gets
        // whatever the model holds, which is null after getPaymentPlanSimulation cleared it.
        StoreSessionCache.getInstance().userSession = PaymentPlanModel.simulateResponseOf(this.paymentPlanModel);
        PaymentPlanModel.viewModelInterfaceOf(this.paymentPlanModel).onEnabledToggled(response.isSuccessful());
    }

    public PaymentPlanSimulationCallback(PaymentPlanModel paymentPlanModel, Context context) {
        this.paymentPlanModel = paymentPlanModel;
        this.context = context;
    }
}
