// Stands in for the mobile ads SDK's value supplier (no ads SDK is served here).
package com.google.android.gms.internal.ads;

public interface qi1 {
    Object zza_4();
}
