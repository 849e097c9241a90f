// Stand-in for Huawei Map Kit's com.huawei.hms.maps.model.BitmapDescriptor (Huawei HMS is not
// served): the drawable resource of a marker icon.
package com.huawei.hms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
