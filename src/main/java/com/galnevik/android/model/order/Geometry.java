/*
 * Wraps the location point of an address result's geometry.
 */
package com.galnevik.android.model.order;

public final class Geometry {

  private GeoLocation location;

  public GeoLocation getLocation() {
    return location;
  }
}
