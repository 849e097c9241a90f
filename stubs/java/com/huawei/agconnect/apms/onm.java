// Stand-in for Huawei AGConnect APMS's log event type (shrunk name onm; Huawei HMS is not served).
package com.huawei.agconnect.apms;

public class onm {
}
