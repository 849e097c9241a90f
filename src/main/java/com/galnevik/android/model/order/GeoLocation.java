/*
 * Latitude and longitude pair; either stays null when absent from input.
 */
package com.galnevik.android.model.order;

public final class GeoLocation {

  private Double lng;

  private Double lat;

  public Double getLat() {
    return lat;
  }

  public Double getLng() {
    return lng;
  }
}
