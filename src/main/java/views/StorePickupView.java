package views;

/**
 * Store pickup results: the geohash lookup and the pickup store list.
 */
public interface StorePickupView {
    void onGeoHashResult(boolean success);

    void onPickupStoreResult(String warning, boolean success);
}
