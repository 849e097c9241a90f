// Stands in for the mobile ads SDK's "package not signed" exception (no ads SDK is served here).
package com.google.android.gms.internal.ads;

public class zzaje extends Exception {
    public zzaje(String message) {
        super(message);
    }
}
