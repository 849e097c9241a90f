// Stands in for the measurement SDK's flag holder (the measurement SDK is not served here): e.zza() gives
// the flags.
package com.google.android.gms.internal.measurement;

public class s6_2 {
    public static final s6_2 e = new s6_2();

    public Object zza() {
        return new u6_2();
    }
}
