/*
 * Loads the order for the main checkout screen. A successful response whose body or order
 * information is missing counts as a failure and shows the "can't retrieve" label. A complete
 * response stores the order data, builds the SKU list and validates loyalty, in that order, before
 * the main fragment is told onOrderLoaded("", true). Transport and HTTP failures report their
 * message with false.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.contracts.CheckoutMainView;
import app.di.ErrorBodyParser;

public final class OrderInfoCallback implements Callback<OrderModel> {
    final CheckoutOrderManager presenter;

    @Override
    public void onFailure(Call<OrderModel> call, Throwable t) {
        CheckoutMainView mainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(presenter);
        // A null localized message becomes "".
        String message = t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage();
        ((CheckoutMainFragment) mainView).onOrderLoaded(message, false);
    }

    @Override
    public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
        if (response.isSuccessful()) {
            // An HTTP success alone is not enough; without order information the later steps would
            // have nothing to work on.
            if (response.body() == null || response.body().getOrderInformation() == null) {
                CheckoutMainView mainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(presenter);
                String message = CheckoutOrderManager.getContext(presenter).getString(R.string.label_cantRetrieveInformation);
                ((CheckoutMainFragment) mainView).onOrderLoaded(message, false);
            } else {
                // The SKU list and loyalty check come after storing, and the UI is told only once
                // all three steps have run.
                CheckoutOrderManager.callStoreOrderModelData(presenter, response.body());
                CheckoutOrderManager.callCreateSkusList(presenter, response.body());
                CheckoutOrderManager.callValidateLoyalty(presenter);

                ((CheckoutMainFragment) CheckoutOrderManager.getCheckoutMainViewModelInterface(presenter)).onOrderLoaded("", true);
            }
        } else {
            CheckoutMainView mainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(presenter);
            ResponseBody body = response.errorBody();
            response.code();
            CheckoutOrderManager.getContext(presenter);
            // The parsed error text is passed through even when null.
            String message = ErrorBodyParser.parse(body);
            ((CheckoutMainFragment) mainView).onOrderLoaded(message, false);
        }
    }

    public OrderInfoCallback(CheckoutOrderManager presenter) {
        this.presenter = presenter;
    }
}
