// Stand-in for the measurement SDK's scheduled task (Firebase is not served): a delayed runnable on a handler
// that can be canceled.
package app.measurement;

import android.os.Handler;

public class ScheduledTask {
    private final Handler handler;
    private final Runnable runnable;

    public ScheduledTask(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    public void cancel() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
