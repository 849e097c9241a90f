// Stand-in for the measurement SDK's "internal.platform" module value (not served).
package com.google.android.gms.internal.measurement;

public class f8_2 implements n_2 {
}
