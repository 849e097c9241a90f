// Stand-in for Huawei Safety Detect's SysIntegrityResp (Huawei HMS is not served).
package com.huawei.hms.support.api.entity.safetydetect;

public class SysIntegrityResp {
    private final String result;

    public SysIntegrityResp(String result) {
        this.result = result;
    }

    /** The signed SysIntegrity result (a JWS string). */
    public String getResult() { return result; }
}
