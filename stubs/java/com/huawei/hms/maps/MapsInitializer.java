// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.MapsInitializer (SDK not served).
package com.huawei.hms.maps;

import android.content.Context;

public final class MapsInitializer {
    private static String apiKey;
    private static boolean initialized;

    private MapsInitializer() {}

    public static void setApiKey(String key) { apiKey = key; }

    public static void initialize(Context context) { initialized = true; }
}
