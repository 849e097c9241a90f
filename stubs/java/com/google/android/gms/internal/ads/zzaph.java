// Stands in for the mobile ads SDK's click-processing exception (no ads SDK is served here).
package com.google.android.gms.internal.ads;

public class zzaph extends Exception {
    public zzaph(String message) {
        super(message);
    }
}
