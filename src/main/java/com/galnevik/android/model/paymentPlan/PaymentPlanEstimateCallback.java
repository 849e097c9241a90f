/*
 * Handles the reply to the estimate request started by PaymentPlanModel.getPaymentPlanEstimation.
 * It writes the result back into that model and then notifies the model's listener through
 * onNumberChanged.
 */
package com.galnevik.android.model.paymentPlan;

import callbacks.AccountListener;

import app.product.PaymentPlan;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentPlanEstimateCallback implements Callback<PaymentPlan> {
    final PaymentPlanModel paymentPlanModel;
    /**
     * The amount that was requested. It is stored as the model's planAmount only after a
     * successful reply, which lets the model skip a repeat request for the same amount.
     */
    final double amount;

    @Override
    public final void onFailure(Call<PaymentPlan> call, Throwable th) {
        // A failed call clears any earlier estimate, so the model's cache check cannot treat an
        // older result as current.
        PaymentPlanModel.storeEstimateResponse(this.paymentPlanModel, null);
        AccountListener paymentPlanViewModelInterface = PaymentPlanModel.viewModelInterfaceOf(this.paymentPlanModel);
        String localizedMessage = th.getLocalizedMessage();
        if (localizedMessage == null) {
            localizedMessage = "";
        }
        paymentPlanViewModelInterface.onNumberChanged(localizedMessage, false);
    }

    @Override
    public final void onResponse(Call<PaymentPlan> call, Response<PaymentPlan> response) {
        // Estimate and amount are stored together only on success; an error reply clears the
        // estimate. The listener gets an empty message here, while onFailure passes the exception
        // text instead.
        if (response.isSuccessful()) {
            PaymentPlanModel.storeEstimateResponse(this.paymentPlanModel, response.body());
            PaymentPlanModel.storePlanAmount(this.paymentPlanModel, this.amount);
        } else {
            PaymentPlanModel.storeEstimateResponse(this.paymentPlanModel, null);
        }
        AccountListener paymentPlanViewModelInterface2 = PaymentPlanModel.viewModelInterfaceOf(this.paymentPlanModel);
        paymentPlanViewModelInterface2.onNumberChanged("", response.isSuccessful());
    }

    public PaymentPlanEstimateCallback(PaymentPlanModel paymentPlanModel, double amount) {
        this.paymentPlanModel = paymentPlanModel;
        this.amount = amount;
    }
}
