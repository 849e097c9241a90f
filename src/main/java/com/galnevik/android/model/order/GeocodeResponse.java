/*
 * Top-level geocoding reply wrapping the list of address results.
 */
package com.galnevik.android.model.order;

import java.util.List;

public final class GeocodeResponse {

  private List<AddressResult> results;

  public List<AddressResult> getResults() {
    return results;
  }
}
