// Stands in for the mobile ads SDK's first built-in media extractor (no ads SDK is served here).
package com.google.android.gms.internal.ads;

public class pa_2 implements u9_2 {
}
