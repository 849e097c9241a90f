// Stand-in for Huawei Location Kit's com.huawei.hms.location.LocationServices (Huawei HMS is not
// served).
package com.huawei.hms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
