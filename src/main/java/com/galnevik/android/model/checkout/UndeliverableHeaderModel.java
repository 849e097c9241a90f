package com.galnevik.android.model.checkout;

import com.galnevik.android.model.customer.CustomerAddressModel;

/**
 * Header row of the undeliverable items list: its picture, title and the address the items could
 * not be sent to.
 */
public class UndeliverableHeaderModel {
    private final int image;
    private final String title;
    private final CustomerAddressModel addressModel;

    public UndeliverableHeaderModel(int image, String title, CustomerAddressModel addressModel) {
        this.image = image;
        this.title = title;
        this.addressModel = addressModel;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public CustomerAddressModel getAddressModel() {
        return addressModel;
    }
}
