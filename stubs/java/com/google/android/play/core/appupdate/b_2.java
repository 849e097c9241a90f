// Stand-in for a shrunk-named Play Core internal (not served): the measurement SDK's scope check,
// and the asset pack extras' per-pack (and per-slice) key names.
package com.google.android.play.core.appupdate;

public final class b_2 {
    private b_2() {
    }

    public static void K0(Object scope) {
        if (scope == null) {
            throw new NullPointerException();
        }
    }

    public static String G0(String key, String packName) {
        return key + "_" + packName;
    }

    public static String J0(String key, String packName, String sliceId) {
        return key + "_" + packName + "_" + sliceId;
    }
}
