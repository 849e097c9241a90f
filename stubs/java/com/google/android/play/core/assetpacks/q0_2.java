// Stand-in for Play asset delivery's pack service (not served): its storage, a provider of its
// connection, and its extractor.
package com.google.android.play.core.assetpacks;

public class q0_2 {
    public final n_2 storage;
    public final sb.r_2 provider;
    public final i0_2 extractor;

    public q0_2(n_2 storage, sb.r_2 provider, i0_2 extractor) {
        this.storage = storage;
        this.provider = provider;
        this.extractor = extractor;
    }
}
