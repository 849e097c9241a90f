package com.galnevik.android.model.order;

/**
 * Wraps the location of a geocoded address result.
 */
public final class Geometry {

  private Location2 location;

  public Location2 getLocation() {
    return location;
  }
}
