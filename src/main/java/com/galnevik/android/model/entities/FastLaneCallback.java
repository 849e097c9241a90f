/*
 * Checks fast-lane delivery for the product on the details screen. Any response, successful or
 * not, is stored on the presenter as the fast-lane order and handed to
 * handleShippingFastLaneResponse. A failure instead marks the product as not fast-lane available
 * and goes straight to calculateShippingFees.
 */
package com.galnevik.android.model.entities;

import androidx.annotation.NonNull;

import com.galnevik.android.model.order.OrderModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FastLaneCallback implements Callback<OrderModel> {

    final ProductDetailPresenter presenter;

    @Override
    public void onFailure(@NonNull Call<OrderModel> call, @NonNull Throwable e) {
        e.getLocalizedMessage();
        // The presenter's product model must already be set, because it is dereferenced here.
        ProductDetailPresenter.getProductDetailModel(this.presenter).setFastLaneAvailable(false);
        this.presenter.calculateShippingFees();
    }

    @Override
    public void onResponse(@NonNull Call<OrderModel> call, @NonNull Response<OrderModel> response) {
        // On an error response body() is null, so null is stored and
        // handleShippingFastLaneResponse receives that state.
        ProductDetailPresenter.setFastLaneOrderModel(this.presenter, response.body());
        ProductDetailPresenter.handleShippingFastLaneResponse(this.presenter);
    }

    public FastLaneCallback(ProductDetailPresenter productDetailPresenter) {
        this.presenter = productDetailPresenter;
    }
}
