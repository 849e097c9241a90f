// Stand-in for Huawei AGConnect APMS's com.huawei.agconnect.apms.hilog.HiLogAbility (Huawei HMS
// is not served): the HiLog calls the app posts off its thread; they are written to logcat.
package com.huawei.agconnect.apms.hilog;

import android.util.Log;

public class HiLogAbility {
    private static final String TAG = "HiLog";

    public static void a(HiLogAbility ability) {
        Log.i(TAG, "disabled");
    }

    public static void b(HiLogAbility ability, String message) {
        Log.i(TAG, message);
    }

    public static void c(HiLogAbility ability) {
        Log.i(TAG, "enabled");
    }

    public static void d(HiLogAbility ability, String message) {
        Log.d(TAG, message);
    }
}
