// Stand-in for Huawei Location Kit's FusedLocationProviderClient (Huawei HMS is not served): the
// last location comes from the platform's LocationManager (GPS, then network); null when neither
// has one, a failure when the permission is missing.
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return Tasks.fromResult(null);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return Tasks.fromResult(location);
        } catch (SecurityException e) {
            return Tasks.fromException(e);
        }
    }
}
