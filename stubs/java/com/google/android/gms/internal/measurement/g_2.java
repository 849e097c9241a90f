// Stand-in for the measurement SDK's number value (not served).
package com.google.android.gms.internal.measurement;

public class g_2 implements n_2 {
    public final Double value;

    public g_2(Double value) {
        this.value = value;
    }
}
