// Stand-in for Play asset delivery's cleanup listener (not served): the storage whose stale
// packs it removes.
package com.google.android.play.core.assetpacks;

public class m1_2 {
    public final n_2 storage;

    public m1_2(n_2 storage) {
        this.storage = storage;
    }
}
