// Stands in for the mobile ads SDK's extractors factory (no ads SDK is served here): zza() lists the extractors.
package com.google.android.gms.internal.ads;

public interface v9_2 {
    u9_2[] zza();
}
