// Stand-in for Play asset delivery's pack manager and its service connection (not served): answers
// a sync of the installed packs' versions with a task that already holds them, and takes the calls
// that report a finished, failed or removed pack.
package com.google.android.play.core.assetpacks;

import java.util.HashMap;
import java.util.List;

import work.PendingTask;

public interface r1_2 {
    default PendingTask a(HashMap versions) {
        return new PendingTask(versions);
    }

    void b(int session, String packName);

    void W(int session);

    void e(List<String> packNames);
}
