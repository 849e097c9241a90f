// Stand-in for Huawei Safety Detect's com.huawei.hms.support.api.safetydetect.SafetyDetect
// (Huawei HMS is not served).
package com.huawei.hms.support.api.safetydetect;

import android.content.Context;

public final class SafetyDetect {
    private SafetyDetect() {
    }

    public static SafetyDetectClient getClient(Context context) {
        return new SafetyDetectClient(context);
    }
}
