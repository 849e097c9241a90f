/*
 * Wraps a registration field map for a customer creation request; the map is kept by reference and
 * toString prints it as is.
 */
package com.galnevik.android.model.customer;

import java.util.Map;

public final class CustomerCreateRequestModel {
  private Map<String, Object> registration;

  public CustomerCreateRequestModel(Map<String, Object> registration) {
    this.registration = registration;
  }

  public String toString() {
    return "CustomerCreateRequestModel{registration=" + this.registration + "}";
  }
}
