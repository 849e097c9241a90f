/*
 * Retrofit callback for the plan confirmation request sent by
 * PaymentPlanModel.finishFalabellaCredit. It turns the outcome of that request into one
 * onTextChanged call on the listener held by that model.
 */
package com.galnevik.android.model.paymentPlan;

import android.content.Context;

import app.di.ErrorBodyParser;

import callbacks.AccountListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FinishFalabellaCreditCallback implements Callback<Void> {
    final PaymentPlanModel paymentPlanModel;
    final Context context;

    @Override
    public final void onFailure(Call<Void> call, Throwable th) {
        AccountListener paymentPlanViewModelInterface = PaymentPlanModel.viewModelInterfaceOf(this.paymentPlanModel);
        String localizedMessage = th.getLocalizedMessage();
        // A Throwable may carry no message. In that case the listener gets an empty string instead
        // of null, together with false.
        if (localizedMessage == null) {
            localizedMessage = "";
        }
        paymentPlanViewModelInterface.onTextChanged(localizedMessage, false);
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        String errorMessage;
        AccountListener paymentPlanViewModelInterface = PaymentPlanModel.viewModelInterfaceOf(this.paymentPlanModel);
        // On success the listener gets an empty message and true. Otherwise the message is
        // whatever ErrorBodyParser reads from the error body, passed with false.
        boolean successful = response.isSuccessful();
        if (response.isSuccessful()) {
            errorMessage = "";
        } else {
            ResponseBody responseBody = response.errorBody();
            response.code();
            errorMessage = ErrorBodyParser.parse(responseBody);
        }
        paymentPlanViewModelInterface.onTextChanged(errorMessage, successful);
    }

    public FinishFalabellaCreditCallback(PaymentPlanModel paymentPlanModel, Context context) {
        this.paymentPlanModel = paymentPlanModel;
        this.context = context;
    }
}
