// Stand-in for Play asset delivery's pack service connection (not served): the calls that report
// a finished, failed or removed pack.
package com.google.android.play.core.assetpacks;

import java.util.List;

public interface r1_2 {
    void b(int session, String packName);

    void W(int session);

    void e(List<String> packNames);
}
