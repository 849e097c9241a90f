// Stands in for the mobile ads SDK's media extractor (no ads SDK is served here).
package com.google.android.gms.internal.ads;

public interface u9_2 {
}
