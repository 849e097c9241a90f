/*
 * Orders customer addresses by ascending id, following the natural ordering of the id's type;
 * OrderMainPresenter passes it to Collections.sort.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.customer.CustomerAddressModel;

import java.util.Comparator;

public final class CustomerAddressIdComparator implements Comparator<CustomerAddressModel> {

    final com.galnevik.android.model.checkout.OrderMainPresenter orderMainPresenter;

    public CustomerAddressIdComparator(OrderMainPresenter orderMainPresenter) {
        this.orderMainPresenter = orderMainPresenter;
    }

    @Override
    public int compare(CustomerAddressModel first, CustomerAddressModel second) {

        // A null id on the first address throws NullPointerException.
        return first.getId().compareTo(second.getId());
    }
}
