/*
 * Loads the customer's saved addresses for checkout. On success it rebuilds the presenter's
 * address list, may pick a default billing address, sorts the list and then requests the payment
 * form using the same main view. On any error it hides the loader and shows a snackbar, and only
 * while the fragment is still active. The error path never requests the payment form, so the
 * checkout chain stops at this step.
 */
package com.galnevik.android.model.checkout;

import android.view.View;

import app.checkout.dialogs.CheckoutPaymentFragment;
import app.contracts.CheckoutViewContract;
import app.di.ErrorBodyParser;

import com.galnevik.android.model.customer.CustomerAddressModel;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CustomerAddressesCallback implements Callback<Map<String, CustomerAddressModel>> {
    final OrderMainPresenter presenter;
    final View mainView;

    @Override
    public void onFailure(Call<Map<String, CustomerAddressModel>> call, Throwable t) {
        CheckoutViewContract viewContract = OrderMainPresenter.getFormViewModelInterfaceOf(presenter);
        String message = t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage();
        CheckoutPaymentFragment fragment = (CheckoutPaymentFragment) viewContract;
        // A response can arrive after the fragment has gone; the UI is touched only while it is
        // active.
        if (fragment.isFragmentActive()) {
            fragment.setLoaderVisible(false);
            fragment.showSnackbarError(fragment.fragment, message);
        }
    }

    @Override
    public void onResponse(Call<Map<String, CustomerAddressModel>> call, Response<Map<String, CustomerAddressModel>> response) {
        if (response.isSuccessful()) {
            // A fresh list on each success keeps a repeated call from appending to the addresses
            // of an earlier call.
            OrderMainPresenter.setListCustomerAddressOf(presenter, new ArrayList<>());
            if (response.body() != null) {
                for (CustomerAddressModel customerAddress : response.body().values()) {
                    OrderMainPresenter.getListCustomerAddressOf(presenter).add(customerAddress);

                    // Only the first address flagged as default billing is taken, and only when no
                    // billing address is already set. For example, with A and B both flagged, A is
                    // kept; with an earlier address already chosen, neither is taken.
                    if (OrderMainPresenter.getBillingAddressOf(presenter) == null && customerAddress.getDefaultBilling()) {
                        OrderMainPresenter.setBillingAddressOf(presenter, customerAddress);
                    }
                }
            }

            // The map's iteration order is not relied on; the final order comes from the
            // presenter's sort by id.
            OrderMainPresenter.setListCustomerAddressOf(presenter, OrderMainPresenter.sortListByIdOf(presenter, OrderMainPresenter.getListCustomerAddressOf(presenter)));

            // Reached even for an empty or null body, so the form is requested with an empty
            // address list.
            OrderMainPresenter.requestPaymentFormOf(presenter, mainView);
        } else {
            CheckoutViewContract viewContract = OrderMainPresenter.getFormViewModelInterfaceOf(presenter);
            ResponseBody body = response.errorBody();
            response.code();
            OrderMainPresenter.readContextOf(presenter);
            String message = ErrorBodyParser.parse(body);
            CheckoutPaymentFragment fragment = (CheckoutPaymentFragment) viewContract;
            if (fragment.isFragmentActive()) {
                fragment.setLoaderVisible(false);
                fragment.showSnackbarError(fragment.fragment, message);
            }
        }
    }

    public CustomerAddressesCallback(OrderMainPresenter presenter, View mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }
}
