/*
 * Handles the result of a coupon refund request and reports it to the listener held by
 * CouponRefundModel. A success also posts a success snackbar event, while error and failure only
 * report a message with the flag set to false.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.R;

import app.di.ErrorBodyParser;
import app.events.TextSourceEvent;
import app.ui.enums.SnackbarType;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CouponRefundCallback implements Callback<Void> {
    final CouponRefundModel couponRefundModel;

    public CouponRefundCallback(CouponRefundModel couponRefundModel) {
        this.couponRefundModel = couponRefundModel;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            couponRefundModel.getModelInterface().onCouponRefundResult(couponRefundModel.getContext().getString(R.string.label_couponRefundedMessage), true);
            // The default EventBus receives the same localized message that the listener got one
            // line earlier, so any subscriber can show the snackbar.
            EventBus.getDefault().post(new TextSourceEvent(SnackbarType.SNACKBAR_SUCCESS, couponRefundModel.getContext().getString(R.string.label_couponRefundedMessage)));
        } else {
            // The message comes from the server's error body rather than a local string.
            couponRefundModel.getModelInterface().onCouponRefundResult(ErrorBodyParser.parseErrorMessage(response.errorBody()), false);
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // label_criticalError is used as a format string with one argument. A null localized
        // message is replaced by an empty string so the text "null" is not inserted.
        couponRefundModel.getModelInterface().onCouponRefundResult(String.format(couponRefundModel.getContext().getString(R.string.label_criticalError), t.getLocalizedMessage() != null ? t.getLocalizedMessage() : ""), false);
    }
}
