/*
 * Handles the reply to a request that returns an order carrying installment options for the main
 * checkout screen. On success it stores the order, copies the order's installment options into the
 * CheckoutOrderManager, and reports success. On an HTTP error or a network failure it reports a
 * message with false. Every outcome ends in handleInstallmentsResult on the manager's view cast to
 * CheckoutMainFragment.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.contracts.CheckoutMainView;

public final class InstallmentOptionsCallback implements Callback<OrderModel> {

    final CheckoutOrderManager checkoutPresenter;

    public InstallmentOptionsCallback(CheckoutOrderManager checkoutPresenter) {
        this.checkoutPresenter = checkoutPresenter;
    }

    @Override
    public void onResponse(Call<com.galnevik.android.model.order.OrderModel> call,
                           Response<com.galnevik.android.model.order.OrderModel> response) {

        if (response.isSuccessful()) {

            // The whole order is stored before the options are extracted from the same body, so
            // the stored order and the options match.
            CheckoutOrderManager.callStoreOrderModelData(checkoutPresenter, response.body());
            // Requires a non-null body that has order information; otherwise this line throws
            // before the fragment is notified.
            CheckoutOrderManager.setInstallmentOptionsModels(checkoutPresenter, response.body().getOrderInformation().getInstallmentOptions());
            ((CheckoutMainFragment)CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter)).handleInstallmentsResult("", true);
        } else {

            CheckoutMainView checkoutMainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter);
            ResponseBody body = response.errorBody();
            response.code();
            CheckoutOrderManager.getContext(checkoutPresenter);
            // The error body is parsed into the text that handleInstallmentsResult shows with
            // false.
            String message = ErrorBodyParser.parse(body);
            ((CheckoutMainFragment)checkoutMainView).handleInstallmentsResult(message, false);
        }
    }

    /**
     * A null localized message is sent as an empty string.
     */
    @Override
    public void onFailure(Call<com.galnevik.android.model.order.OrderModel> call, Throwable t) {

        ((CheckoutMainFragment)CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter)).
                handleInstallmentsResult(t.getLocalizedMessage() != null ? t.getLocalizedMessage() : "", false);
    }
}
