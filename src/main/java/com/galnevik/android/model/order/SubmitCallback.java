/*
 * Handles a FormModel response for CouponRefundModel. On success it stores the body and reports
 * success through onFormLoaded. An HTTP error reports the parsed error body, and a failure reports
 * a formatted critical-error string.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.R;

import app.di.ErrorBodyParser;
import com.galnevik.android.model.store.form.FormModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SubmitCallback implements Callback<FormModel> {
    final CouponRefundModel couponRefundModel;

    public SubmitCallback(CouponRefundModel couponRefundModel) {
        this.couponRefundModel = couponRefundModel;
    }

    @Override
    public void onResponse(Call<FormModel> call, Response<FormModel> response) {
        if (response.isSuccessful()) {
            // The model is stored before the listener is notified, so the listener can read it
            // right away.
            couponRefundModel.setFormModel(response.body());
            couponRefundModel.getModelInterface().onFormLoaded("", true);
        } else {
            couponRefundModel.getModelInterface().onFormLoaded(ErrorBodyParser.parseErrorMessage(response.errorBody()), false);
        }
    }

    @Override
    public void onFailure(Call<FormModel> call, Throwable t) {
        // A null localized message is replaced by an empty string before it fills the format
        // argument.
        couponRefundModel.getModelInterface().onFormLoaded(String.format(couponRefundModel.getContext().getString(R.string.label_criticalError), t.getLocalizedMessage() != null ? t.getLocalizedMessage() : ""), false);
    }
}
