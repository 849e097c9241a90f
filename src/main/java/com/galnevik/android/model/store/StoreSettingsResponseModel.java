/*
 * Wraps a JSON response whose "store" object Gson maps into a StoreModel; the field stays null if
 * that key is absent.
 */
package com.galnevik.android.model.store;

import com.google.gson.annotations.SerializedName;

public final class StoreSettingsResponseModel {
  @SerializedName("store")
  private StoreModel storeModel = null;

  public StoreModel getStoreModel() {
    return storeModel;
  }

  @Override
  public String toString() {
    return "StoreSettingsResponseModel{"
        + "storeModel="
        + storeModel
        + '}';
  }
}
