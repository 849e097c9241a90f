// Stand-in for a shrunk-named Play services internal (not served): the shared listener that
// does nothing with a task's result.
package com.google.android.gms.internal.ads;

public final class en_2 {
    public static final Object e = new Object();

    private en_2() {
    }
}
