package checkout;

import app.model.pickup.PickupStoreModel;

/**
 * Host of the pickup-store rows: a store's select button, or a tap on the row at a position.
 */
public interface StoreListener {
    void onSelectStoreClicked(PickupStoreModel store);

    void onStoreItemClicked(int position);
}
