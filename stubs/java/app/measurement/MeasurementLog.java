// Stand-in for the measurement SDK's log (Firebase is not served): its verbose level.
package app.measurement;

import android.util.Log;

public class MeasurementLog {
    public final Channel verbose = new Channel();

    public static class Channel {
        public void log(String message) {
            Log.v("FA", String.valueOf(message));
        }
    }
}
