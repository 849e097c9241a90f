package com.galnevik.android.model.customer;

import com.galnevik.android.fragments.checkout.GenericAddressListFragment;

import callbacks.Marker2;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the address map into the manager and informs the fragment.
 */
public final class AddressListCallback implements Callback<Map<String, CustomerAddressModel>> {

    final CustomerAddressManager manager;

    public AddressListCallback(CustomerAddressManager customerAddressManager) {
        manager = customerAddressManager;
    }

    @Override
    public void onFailure(Call<Map<String, CustomerAddressModel>> call, Throwable t) {
        // The cast throws unless the interface is a GenericAddressListFragment.
        Marker2 marker2 = CustomerAddressManager.getRequestAddressViewModelInterface(manager);
        String localizedMessage = t.getLocalizedMessage();

        ((GenericAddressListFragment) marker2).onAddressesLoaded(localizedMessage, false);
    }

    @Override
    public void onResponse(Call<Map<String, CustomerAddressModel>> call, Response<Map<String, CustomerAddressModel>> response) {
        boolean success = response.isSuccessful();

        // A failed response clears the map to null before the list is rebuilt.
        CustomerAddressManager.setAddressModelMap(manager, success ? response.body() : null);

        CustomerAddressManager.refreshCustomerAddressModelList(manager);

        Marker2 marker2 = CustomerAddressManager.getRequestAddressViewModelInterface(manager);
        int statusCode = response.code();

        ((GenericAddressListFragment) marker2).onAddressesLoaded("", success);
    }
}
