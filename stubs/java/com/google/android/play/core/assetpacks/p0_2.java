// Stand-in for Play Core asset delivery's internal one-call task interface (the asset-delivery
// library is not served): the single call that runs the task and answers its result.
package com.google.android.play.core.assetpacks;

public interface p0_2 {

    Object zza();
}
