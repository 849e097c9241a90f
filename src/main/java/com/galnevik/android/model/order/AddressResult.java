/*
 * Holds one geocoding result read by Gson, mapping the snake_case JSON keys onto the address
 * component list and the formatted address.
 */
package com.galnevik.android.model.order;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class AddressResult {

  @SerializedName("address_components") private List<AddressComponent> addressComponentList;

  @SerializedName("formatted_address") private String formattedAddress;

  private Geometry geometry;

  public List<AddressComponent> getAddressComponentList() {
    return addressComponentList;
  }

  public String getFormattedAddress() {
    // Gives an empty string instead of null when the formatted address is missing.
    return formattedAddress == null ? "" : formattedAddress;
  }

  public Geometry getGeometry() {
    return geometry;
  }
}
