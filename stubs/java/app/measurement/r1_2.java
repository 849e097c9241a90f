// Stand-in for the measurement SDK's service (Firebase is not served): only its logger, whose
// warning level writes to the Android log.
package app.measurement;

import android.util.Log;

public class r1_2 {

    /** The service's logger. */
    public final Logger l = new Logger();

    /** Fails when the logger was never set up. */
    public static void k(Logger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static class Logger {
        /** Warning level. */
        public final Level j = new Level(Log.WARN);
    }

    public static class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void a(String message) {
            Log.println(priority, "FA", message);
        }

        public void b(String message, Object value) {
            Log.println(priority, "FA", message + ", " + value);
        }
    }
}
