/*
 * Reports the outcome of an order address update to the order detail screen through
 * onUpdateOrderAddressResult. On success it passes an empty message, on an error status the parsed
 * error body, and when the call fails outright the can't-do-action label. The presenter supplies
 * the view and context through its static accessors. The view is cast to MyOrderDetailFragment, so
 * it must be that fragment.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.MyOrderDetailFragment;

import callbacks.OrderDetailInterface;
import app.di.ErrorBodyParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderAddressCallback implements Callback<Void> {

    final OrderDetailPresenter presenter;

    @Override public void onResponse(Call<Void> call, Response<Void> response) {
        OrderDetailInterface orderDetailInterface2 = OrderDetailPresenter.getOrderDetailInterface(presenter);
        // The flag is taken straight from the status, so every non-2xx answer is passed on as
        // false.
        boolean success = response.isSuccessful();
        String message = "";
        if (response.isSuccessful()) {
            message = "";
        } else {
            ResponseBody body = response.errorBody();
            response.code();
            OrderDetailPresenter.getContext(presenter);
            message = ErrorBodyParser.parse(body);
        }
        ((MyOrderDetailFragment) orderDetailInterface2).onUpdateOrderAddressResult(message, success);
    }

    public OrderAddressCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onFailure(Call<Void> call, Throwable throwable) {
        OrderDetailInterface orderDetailInterface = OrderDetailPresenter.getOrderDetailInterface(presenter);
        String message = OrderDetailPresenter.getContext(presenter).getString(R.string.label_cantDoAction);
        ((MyOrderDetailFragment) orderDetailInterface).onUpdateOrderAddressResult(message, false);
    }
}
