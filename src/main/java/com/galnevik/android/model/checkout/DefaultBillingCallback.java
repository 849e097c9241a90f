/*
 * Finds the default billing address in a map of saved customer addresses and hands it to the
 * checkout order manager with setBillingAddress2. Only the map's values are scanned, and the keys
 * are ignored.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.customer.CustomerAddressModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DefaultBillingCallback implements Callback<Map<String, CustomerAddressModel>> {
    final CheckoutOrderManager checkoutPresenter;

    public DefaultBillingCallback(CheckoutOrderManager checkoutPresenter) {
        this.checkoutPresenter = checkoutPresenter;
    }

    @Override
    public void onResponse(
            final Call<Map<String, CustomerAddressModel>> call,
            final Response<Map<String, CustomerAddressModel>> response
    ) {
        // body() is null for an error response, and a null map leaves the billing address as it
        // was.
        Map<String, CustomerAddressModel> addresses = response.body();

        if (addresses != null) {
            // Addresses are visited in the map's iteration order and the loop stops at the first
            // one flagged default. If none is flagged, nothing is set.
            for (CustomerAddressModel address : addresses.values()) {
                if (address.getDefaultBilling()) {
                    CheckoutOrderManager.setBillingAddress2(checkoutPresenter, address);
                    break;
                }
            }
        }
    }

    @Override
    public void onFailure(
            final Call<Map<String, CustomerAddressModel>> call,
            final Throwable t
    ) {
        // On failure the message is only read; the manager is not changed and no view is notified.
        t.getLocalizedMessage();
    }
}
