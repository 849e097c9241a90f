// Stands in for the mobile ads SDK's APK signature reader (no ads SDK is served here): r(path) gives the
// signers' certificates, and throws zzaje for an unsigned package.
package com.google.android.gms.internal.ads;

import java.security.cert.X509Certificate;

public final class x31 {
    private x31() {
    }

    public static X509Certificate[][] r(String apkPath) throws zzaje, java.io.IOException {
        throw new zzaje("Package is not signed");
    }
}
