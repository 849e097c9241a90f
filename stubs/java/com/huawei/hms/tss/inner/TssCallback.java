// Stand-in for Huawei TSS's com.huawei.hms.tss.inner.TssCallback (Huawei HMS is not served); the
// app's implementation declares no members.
package com.huawei.hms.tss.inner;

public interface TssCallback {
}
