// Stand-in for Huawei Safety Detect's SafetyDetectClient (Huawei HMS is not served): with no HMS
// Core on the device, a SysIntegrity check fails, as it does on a device without HMS.
package com.huawei.hms.support.api.safetydetect;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.support.api.entity.safetydetect.SysIntegrityRequest;
import com.huawei.hms.support.api.entity.safetydetect.SysIntegrityResp;

public class SafetyDetectClient {
    SafetyDetectClient(Context context) {
    }

    public Task<SysIntegrityResp> sysIntegrity(SysIntegrityRequest request) {
        return Tasks.fromException(new IllegalStateException("HMS Core is not available"));
    }
}
