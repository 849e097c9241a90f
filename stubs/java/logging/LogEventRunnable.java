// Stand-in for the measurement SDK's deferred event post (Firebase is not served): logs the
// event on the thread it runs on.
package logging;

import android.os.Bundle;
import android.util.Log;

public class LogEventRunnable implements Runnable {
    private final Object logger;
    private final String name;
    private final Bundle params;

    public LogEventRunnable(Object logger, String name, Bundle params) {
        this.logger = logger;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Log.d("FA", "Logging event: " + name + ", " + params);
    }
}
