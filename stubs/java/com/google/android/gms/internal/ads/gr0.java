// Stands in for the mobile ads SDK's codec scorer (no ads SDK is served here): zza scores one codec.
package com.google.android.gms.internal.ads;

public interface gr0 {
    int zza(Object codecInfo);
}
