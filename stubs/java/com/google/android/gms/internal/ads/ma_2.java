// Stands in for the mobile ads SDK's third built-in media extractor (no ads SDK is served here).
package com.google.android.gms.internal.ads;

public class ma_2 implements u9_2 {
}
