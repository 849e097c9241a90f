// Stands in for the mobile ads SDK's error mapper (no ads SDK is served here).
package com.google.android.gms.internal.ads;

public interface z50 {
    Object zza_10(Object error);
}
