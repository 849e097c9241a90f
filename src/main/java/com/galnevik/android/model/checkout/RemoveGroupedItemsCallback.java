/*
 * Continues the grouped-item removal chain of a SuccessPageController whatever the outcome.
 * Success, HTTP error and transport failure all end by calling triggerNationalItemsRemoval, which
 * sends the follow-up request at most once. On an HTTP error the body is parsed, but the text is
 * not stored or shown, so no error reaches the view.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RemoveGroupedItemsCallback implements Callback<OrderModel> {

    final SuccessPageController controller;

    public RemoveGroupedItemsCallback(SuccessPageController controller) {
        this.controller = controller;
    }

    @Override
    public void onFailure(Call<OrderModel> call, Throwable t) {
        t.getLocalizedMessage();
        SuccessPageController.triggerNationalItemsRemoval(this.controller);
    }

    @Override
    public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
        if (!response.isSuccessful()) {
            ResponseBody err = response.errorBody();
            response.code();
            SuccessPageController.checkContext(this.controller);
            ErrorBodyParser.parse(err);
        }
        SuccessPageController.triggerNationalItemsRemoval(this.controller);
    }
}
