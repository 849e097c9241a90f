// Stand-in for Play asset delivery's session state (not served): session id, app version code and
// the pack's state.
package com.google.android.play.core.assetpacks;

public final class n0_2 {
    public final int a;
    public final int b;
    public final m0_2 c;

    public n0_2(int a, int b, m0_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
