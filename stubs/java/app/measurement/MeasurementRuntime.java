// Stand-in for the measurement SDK's runtime (Firebase is not served): its logger with one
// channel per level.
package app.measurement;

import android.util.Log;

public class MeasurementRuntime {
    public final Logger logger = new Logger();

    /** Fails when the logger was never set up. */
    public static void checkInitialized(Logger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static class Logger {
        public final LogChannel verbose = new LogChannel(Log.VERBOSE);
        public final LogChannel debug = new LogChannel(Log.DEBUG);
        public final LogChannel info = new LogChannel(Log.INFO);
        public final LogChannel error = new LogChannel(Log.ERROR);
        public final LogChannel errorMonitored = new LogChannel(Log.ERROR);
        public final LogChannel errorNotMonitored = new LogChannel(Log.ERROR);
        public final LogChannel warning = new LogChannel(Log.WARN);
        public final LogChannel warningMonitored = new LogChannel(Log.WARN);
        public final LogChannel warningNotMonitored = new LogChannel(Log.WARN);
    }
}
