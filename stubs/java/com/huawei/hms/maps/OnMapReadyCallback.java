// Stand-in for Huawei Map Kit's com.huawei.hms.maps.OnMapReadyCallback (Huawei HMS is not served).
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
