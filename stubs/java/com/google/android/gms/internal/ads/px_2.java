// Stands in for the mobile ads SDK's task (no ads SDK is served here).
package com.google.android.gms.internal.ads;

public class px_2 {
}
