// Stand-in for the measurement SDK's "require" function value (not served): loads modules from
// the registry it is given.
package com.google.android.gms.internal.measurement;

public class z8_2 implements n_2 {
    public final g4.z_2 registry;

    public z8_2(g4.z_2 registry) {
        this.registry = registry;
    }
}
