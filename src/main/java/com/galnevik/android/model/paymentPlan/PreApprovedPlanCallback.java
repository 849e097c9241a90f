/*
 * Handles the pre-approved plan reply started by PaymentPlanModel.getPaymentPlanPreApprovedPlan.
 * On success the returned OrderModel is kept in the model and attached to the session's order
 * state. The shared financing flag is then set from the outcome, and the listener is told through
 * onCodeChanged.
 */
package com.galnevik.android.model.paymentPlan;

import android.content.Context;

import app.di.ErrorBodyParser;
import app.di.StoreSessionCache;

import callbacks.AccountListener;

import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PreApprovedPlanCallback implements Callback<OrderModel> {
    final PaymentPlanModel paymentPlanModel;
    final Context context;

    @Override
    public final void onFailure(Call<OrderModel> call, Throwable th) {
        AccountListener paymentPlanViewModelInterface = PaymentPlanModel.viewModelInterfaceOf(this.paymentPlanModel);
        String localizedMessage = th.getLocalizedMessage();
        if (localizedMessage == null) {
            localizedMessage = "";
        }
        // A transport failure leaves the financing flag alone, so it stays false as the model set
        // it before the request.
        paymentPlanViewModelInterface.onCodeChanged(localizedMessage, false);
    }

    @Override
    public final void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
        String errorMessage;
        if (response.isSuccessful()) {
            errorMessage = "";
        } else {
            ResponseBody responseBody = response.errorBody();
            response.code();
            errorMessage = ErrorBodyParser.parse(responseBody);
        }
        // The model is updated first, and the session order is then given the same object read
        // back from the model.
        if (response.isSuccessful()) {
            PaymentPlanModel.storeOrderModel(this.paymentPlanModel, response.body());
            StoreSessionCache.getInstance().getOrderModel().setOrderModel(PaymentPlanModel.orderModelOf(this.paymentPlanModel));
        }
        boolean isSuccessful = response.isSuccessful();
        // Example: a 200 reply sets StoreSessionCache.hasStoreSettings to true. A 404 reply sets
        // it to false, and the listener gets the parsed error text.
        PaymentPlanModel.applyFalabellaCreditFlow(this.paymentPlanModel, isSuccessful);
        PaymentPlanModel.viewModelInterfaceOf(this.paymentPlanModel).onCodeChanged(errorMessage, response.isSuccessful());
    }

    public PreApprovedPlanCallback(PaymentPlanModel paymentPlanModel, Context context) {
        this.paymentPlanModel = paymentPlanModel;
        this.context = context;
    }
}
