// Stand-in for the measurement SDK's proxy (Firebase is not served): its runtime (null until set)
// and the main-thread handler events are posted on.
package app.measurement;

import android.os.Handler;
import android.os.Looper;

public class MeasurementProxy {
    public MeasurementRuntime runtime;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler scheduler() {
        return handler;
    }
}
