// Stand-in for Play asset delivery's pack manager (not served): answers a sync of the installed
// packs' versions with a task that already holds them.
package com.google.android.play.core.assetpacks;

import java.util.HashMap;

import work.PendingTask;

public class r1_2 {
    public PendingTask a(HashMap versions) {
        return new PendingTask(versions);
    }
}
