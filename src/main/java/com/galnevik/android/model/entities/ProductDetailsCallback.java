/*
 * A Retrofit callback for a place-order request from the product detail screen. It stores a
 * successful order response on the presenter. It then reports every outcome (success, HTTP error
 * or transport failure) to the presenter's view through onPlaceOrderResult.
 */
package com.galnevik.android.model.entities;

import androidx.annotation.NonNull;

import com.galnevik.android.fragments.categories.ProductDetailsFragment;
import com.galnevik.android.model.order.PlaceOrderResponseModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;

public final class ProductDetailsCallback implements Callback<PlaceOrderResponseModel> {

    private final ProductDetailPresenter presenter;

    public ProductDetailsCallback(final ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(@NonNull final Call<PlaceOrderResponseModel> call, @NonNull final Response<PlaceOrderResponseModel> response) {
        if (response.isSuccessful()) {
            // The body is stored before the view is notified, so anything the view reads from the
            // presenter during onPlaceOrderResult already sees it.
            ProductDetailPresenter.setPlaceOrderResponseModel(presenter, response.body());
        }

        // This also runs on success, when Retrofit's errorBody is null. A null parsed message
        // reaches the view as "".
        final ResponseBody errorBody = response.errorBody();
        final String errorMessage = ErrorBodyParser.getErrorMessage(errorBody);
        ((ProductDetailsFragment) ProductDetailPresenter.getProductDetailViewModelInterface(presenter)).onPlaceOrderResult(
                response.isSuccessful(),
                response,
                errorMessage != null ? errorMessage : "");
    }

    /**
     * In both methods the presenter's view must be a ProductDetailsFragment, or the cast throws
     * ClassCastException. A failure passes no response.
     */
    @Override
    public void onFailure(@NonNull final Call<PlaceOrderResponseModel> call, @NonNull final Throwable t) {
        ((ProductDetailsFragment) ProductDetailPresenter.getProductDetailViewModelInterface(presenter)).onPlaceOrderResult(
                false,
                null,
                t.getLocalizedMessage() != null ? t.getLocalizedMessage() : "");
    }
}
