/*
 * Turns the reply to an order-processing call into a single onResponse(message, success) call on
 * OrderPresenter's view. On success the body goes to processOrderModel first and then an empty
 * message is reported. An HTTP error reports the parsed error body, and a network failure reports
 * the exception's message.
 */
package com.galnevik.android.model.order;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.di.ErrorBodyParser;

public final class ProcessOrderCallback implements Callback<OrderModel> {

    final OrderPresenter presenter;

    public ProcessOrderCallback(final OrderPresenter orderPresenter) {
        this.presenter = orderPresenter;
    }

    @Override
    public void onResponse(final Call<OrderModel> call, final Response<OrderModel> response) {
        String errorMessage = "";
        boolean hasErrors = !response.isSuccessful();
        if (!hasErrors) {
            // Runs before the view is told, so the view reacts to an order that has already been
            // processed; a 2xx reply with no body passes null here.
            this.presenter.processOrderModel(response.body());
        }
        if (hasErrors) {
            ResponseBody errorBody = response.errorBody();
            response.code();
            OrderPresenter.checkContext(this.presenter);
            errorMessage = ErrorBodyParser.parse(errorBody);
        }
        OrderPresenter.getOrderViewModelInterface(this.presenter).onResponse(errorMessage, !hasErrors);
    }

    @Override
    public void onFailure(final Call<OrderModel> call, final Throwable t) {
        String localizedMessage = t.getLocalizedMessage();
        // A null exception message becomes "", so on failure the view gets a non-null string.
        OrderPresenter.getOrderViewModelInterface(this.presenter).onResponse(localizedMessage != null ? localizedMessage : "", false);
    }
}
