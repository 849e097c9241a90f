// Stands in for the measurement SDK's pending source (the measurement SDK is not served here).
package com.google.android.gms.internal.measurement;

public class d1_2 {
}
