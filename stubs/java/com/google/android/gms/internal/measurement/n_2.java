// Stand-in for the measurement SDK's script interpreter value type (not served): a value the
// interpreter hands back; i0 is the empty result.
package com.google.android.gms.internal.measurement;

public interface n_2 {
    n_2 i0 = new n_2() {
    };
}
