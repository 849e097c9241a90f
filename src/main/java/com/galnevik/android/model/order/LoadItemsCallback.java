/*
 * Handles the reply to a cart-items request made for OrderPresenter: a successful reply with a
 * body has its getItems() value copied into the shared static GalnevikApplication.retryCount, and
 * in every case the presenter's order view is dismissed.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.model.entities.CartItems;
import com.galnevik.android.utils.GalnevikApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoadItemsCallback implements Callback<CartItems> {

    final OrderPresenter presenter;

    public LoadItemsCallback(final OrderPresenter orderPresenter) {
        this.presenter = orderPresenter;
    }

    @Override
    public void onResponse(final Call<CartItems> call, final Response<CartItems> response) {
        if (response.isSuccessful() && response.body() != null) {
            GalnevikApplication.retryCount = response.body().getItems();
        }
        OrderPresenter.getOrderViewModelInterface(this.presenter).onDismiss();
    }

    @Override
    public void onFailure(final Call<CartItems> call, final Throwable t) {
        // A failure leaves retryCount as it was but still dismisses the view, so the view is not
        // left waiting.
        OrderPresenter.getOrderViewModelInterface(this.presenter).onDismiss();
    }
}
