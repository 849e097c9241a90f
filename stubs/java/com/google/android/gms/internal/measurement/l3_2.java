// Stand-in for the measurement SDK's script interpreter (not served): resolves a value in a scope;
// this stand-in has nothing further to resolve and hands the value back.
package com.google.android.gms.internal.measurement;

public class l3_2 {
    public l3_2(int kind, int flags) {
    }

    public n_2 n(com.google.firebase.messaging.p_2 scope, n_2 value) {
        return value;
    }
}
