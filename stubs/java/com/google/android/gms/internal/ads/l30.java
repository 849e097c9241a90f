// Stands in for the mobile ads SDK's releasable resource (no ads SDK is served here): p() releases it, w()
// destroys it.
package com.google.android.gms.internal.ads;

public class l30 {
    public void p() {
    }

    public void w() {
    }
}
