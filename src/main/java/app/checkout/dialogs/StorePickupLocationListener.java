/*
 * Receives the outcome of a location request and moves the map in a StorePickupHuaweiFragment. A
 * non-null location enables the my-location display, is stored as lastLocation, and the map moves
 * to it. A null result moves to the default location. A failure calls moveToCurrentLocation
 * without storing any new location.
 */
package app.checkout.dialogs;

import android.location.Location;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.galnevik.android.fragments.checkout.StorePickupHuaweiFragment;

public final class  StorePickupLocationListener implements OnSuccessListener<Location>, OnFailureListener {
    
    public final StorePickupHuaweiFragment fragment;
    
    
    public StorePickupLocationListener(final StorePickupHuaweiFragment fragment) {
        this.fragment = fragment;
    }
    
    
    @Override
    public final void onSuccess(final Location location) {
        if (location != null) {
            // After this block awaitingLocationSettings is false in every case: it is cleared when
            // the store list is null or the flag is set, and otherwise it was already false.
            if (fragment.storeList == null || fragment.awaitingLocationSettings) {
                fragment.awaitingLocationSettings = false;
            }
            fragment.toggleMyLocation(true);
            // Stored before moveToCurrentLocation is called.
            fragment.lastLocation = location;
            fragment.moveToCurrentLocation();
        } else {
            fragment.moveToDefaultLocation();
        }
    }
    
    @Override
    public final void onFailure(final Exception exception) {
        fragment.moveToCurrentLocation();
    }
}
