// Stand-in for Play asset delivery's state of one pack in a session (not served): name, version,
// status, total bytes, slices and version tag.
package com.google.android.play.core.assetpacks;

import java.util.List;

public final class m0_2 {
    public final String a;
    public final long b;
    public int d;
    public final long e;
    public final List f;
    public final String g;

    public m0_2(String a, long b, int d, long e, List f, String g) {
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
