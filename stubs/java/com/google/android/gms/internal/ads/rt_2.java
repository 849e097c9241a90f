// Stands in for the mobile ads SDK's size helper (no ads SDK is served here): j(dp, context) gives
// the size in pixels.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.TypedValue;

public final class rt_2 {
    private rt_2() {}

    public static int j(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
