/*
 * Holds a customer address together with an image value and a title, all set once in the
 * constructor and only read back through getters; any of them may be null.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.customer.CustomerAddressModel;

public final class AddressChoice {
  private CustomerAddressModel addressModel;
  private Integer image;
  private String title;

  public AddressChoice(final CustomerAddressModel addressModel, final Integer image, final String title) {
    this.addressModel = addressModel;
    this.image = image;
    this.title = title;
  }

  public CustomerAddressModel getAddressModel() {
    return this.addressModel;
  }

  public Integer getImage() {
    return this.image;
  }

  public String getTitle() {
    return this.title;
  }
}
