// Stand-in for Play asset delivery's context holder (not served).
package com.google.android.play.core.assetpacks;

import android.content.Context;

public class q1_2 {
    private final Context context;

    public q1_2(Context context) {
        this.context = context;
    }

    public Context a() {
        return context;
    }
}
