// Stand-in for the measurement SDK's scope check (not served): fails on a missing scope.
package com.google.android.play.core.appupdate;

public final class b_2 {
    private b_2() {
    }

    public static void K0(Object scope) {
        if (scope == null) {
            throw new NullPointerException();
        }
    }
}
