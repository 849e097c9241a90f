// Stand-in for Play asset delivery's installed-pack scanner (not served): the storage, and the
// providers of the pack manager and of the executor.
package com.google.android.play.core.assetpacks;

public class n1_2 {
    public final n_2 a;
    public final Object b;
    public final Object d;

    public n1_2(n_2 storage, Object packManagerProvider, Object executorProvider) {
        this.a = storage;
        this.b = packManagerProvider;
        this.d = executorProvider;
    }
}
