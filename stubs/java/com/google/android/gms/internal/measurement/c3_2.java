// Stand-in for a measurement SDK script statement (not served): carries the value it evaluates to.
package com.google.android.gms.internal.measurement;

public class c3_2 {
    public n_2 value = n_2.i0;
}
