// Stands in for the mobile ads SDK's codec info (no ads SDK is served here): a is the codec name.
package com.google.android.gms.internal.ads;

public class ii1 {
    public final String a;

    public ii1(String a) {
        this.a = a;
    }
}
