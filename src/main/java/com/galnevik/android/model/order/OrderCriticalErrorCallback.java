/*
 * Reports a bodiless order action to the order detail screen through onOrderActionResult: an empty
 * message on success, and the parsed error body on an error status.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.MyOrderDetailFragment;

import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderCriticalErrorCallback implements Callback<Void> {
    final OrderDetailPresenter orderDetailPresenter;

    public OrderCriticalErrorCallback(OrderDetailPresenter presenter) {
        this.orderDetailPresenter = presenter;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            ((MyOrderDetailFragment) OrderDetailPresenter.getMyOrderDetailViewModelInterface(this.orderDetailPresenter)).onOrderActionResult("", true);
        } else {
            ((MyOrderDetailFragment) OrderDetailPresenter.getMyOrderDetailViewModelInterface(this.orderDetailPresenter)).onOrderActionResult(ErrorBodyParser.parseErrorMessage(response.errorBody()), false);
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // The throwable's localized message, or an empty string when it has none, fills the format
        // argument of the critical error text. A message "timeout", for example, is placed into
        // that string.
        String localizedMessage = t.getLocalizedMessage();
        ((MyOrderDetailFragment) OrderDetailPresenter.getMyOrderDetailViewModelInterface(this.orderDetailPresenter)).onOrderActionResult(String.format(OrderDetailPresenter.getContext(this.orderDetailPresenter).getString(R.string.label_criticalError), new Object[]{localizedMessage == null ? "" : localizedMessage}), false);
    }
}
