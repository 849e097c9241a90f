// Stand-in for Play asset delivery's chunk state (not served): whether the chunk is present.
package com.google.android.play.core.assetpacks;

public final class k0_2 {
    public boolean a;

    public k0_2(boolean a) {
        this.a = a;
    }
}
