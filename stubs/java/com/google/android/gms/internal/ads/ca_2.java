// Stands in for the mobile ads SDK's second built-in media extractor (no ads SDK is served here).
package com.google.android.gms.internal.ads;

public class ca_2 implements u9_2 {
}
