/*
 * Reports the reply of a bodiless order action to the order detail screen through
 * onProductReceivedResult. Success gives an empty message, an error status gives the message
 * parsed from the error body, and a failed call gives the localized cannot-do-action text.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.MyOrderDetailFragment;

import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderActionCallback implements Callback<Void> {
    final OrderDetailPresenter orderDetailPresenter;

    public OrderActionCallback(OrderDetailPresenter presenter) {
        this.orderDetailPresenter = presenter;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // The presenter's interface is cast to MyOrderDetailFragment, so any other implementation
        // throws ClassCastException here.
        if (response.isSuccessful()) {
            ((MyOrderDetailFragment) OrderDetailPresenter.getOrderDetailInterface(this.orderDetailPresenter)).onProductReceivedResult("", true);
        } else {
            ((MyOrderDetailFragment) OrderDetailPresenter.getOrderDetailInterface(this.orderDetailPresenter)).onProductReceivedResult(ErrorBodyParser.parseErrorMessage(response.errorBody()), false);
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        ((MyOrderDetailFragment) OrderDetailPresenter.getOrderDetailInterface(this.orderDetailPresenter)).onProductReceivedResult(OrderDetailPresenter.getContext(this.orderDetailPresenter).getString(R.string.label_cantDoAction), false);
    }
}
