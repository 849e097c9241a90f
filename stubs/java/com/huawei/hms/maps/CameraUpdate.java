// Stand-in for Huawei Map Kit's com.huawei.hms.maps.CameraUpdate (Huawei HMS is not served).
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
