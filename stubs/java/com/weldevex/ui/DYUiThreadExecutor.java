// Stand-in for com.weldevex.ui.DYUiThreadExecutor of the personalization SDK, which is not served:
// runs tasks on the main thread.
package com.weldevex.ui;

import android.os.Handler;
import android.os.Looper;

public final class DYUiThreadExecutor {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private DYUiThreadExecutor() {
    }

    public static void post(Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void postAtFrontOfQueue(Runnable runnable) {
        sHandler.postAtFrontOfQueue(runnable);
    }
}
