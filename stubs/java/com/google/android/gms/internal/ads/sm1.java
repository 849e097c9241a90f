// Stands in for the mobile ads SDK's optional extension extractor (no ads SDK is served here).
package com.google.android.gms.internal.ads;

public class sm1 {
}
