// Stand-in for Play asset delivery's task that clears a finished session from the pack state
// manager (the asset-delivery library is not served).
package com.google.android.play.core.assetpacks;

public final class j0_2 implements p0_2 {
    public final q0_2 a;
    public final int b;

    public j0_2(q0_2 a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Object zza() {
        a.d.remove(b);
        return null;
    }
}
