/*
 * Retrofit callback for the customer address map. On a reply it stores the map on the
 * CustomerAddressManager, has the manager rebuild its list, and then reports the outcome to the
 * manager's view interface. On a transport failure it passes the throwable's localized message
 * with a false flag.
 */
package com.galnevik.android.model.customer;

import com.galnevik.android.fragments.checkout.GenericAddressListFragment;

import callbacks.RequestAddressViewModelInterface;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddressListCallback implements Callback<Map<String, CustomerAddressModel>> {

    final CustomerAddressManager manager;

    public AddressListCallback(CustomerAddressManager customerAddressManager) {
        manager = customerAddressManager;
    }

    @Override
    public void onFailure(Call<Map<String, CustomerAddressModel>> call, Throwable t) {
        // The view interface is cast to GenericAddressListFragment in both methods, so any other
        // implementation throws ClassCastException here.
        RequestAddressViewModelInterface viewModelInterface = CustomerAddressManager.getRequestAddressViewModelInterface(manager);
        String localizedMessage = t.getLocalizedMessage();

        ((GenericAddressListFragment) viewModelInterface).onAddressesLoaded(localizedMessage, false);
    }

    @Override
    public void onResponse(Call<Map<String, CustomerAddressModel>> call, Response<Map<String, CustomerAddressModel>> response) {
        boolean success = response.isSuccessful();

        // On a non-2xx reply the map is set to null instead of keeping the previous one.
        CustomerAddressManager.setAddressModelMap(manager, success ? response.body() : null);

        // This runs after the map is set, so the rebuilt list is based on this reply's map, or on
        // null.
        CustomerAddressManager.refreshCustomerAddressModelList(manager);

        RequestAddressViewModelInterface viewModelInterface = CustomerAddressManager.getRequestAddressViewModelInterface(manager);
        int statusCode = response.code();

        ((GenericAddressListFragment) viewModelInterface).onAddressesLoaded("", success);
    }
}
