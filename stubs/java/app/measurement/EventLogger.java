// Stand-in for the measurement SDK's event logger interface (Firebase is not served).
package app.measurement;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String name, Bundle params);

    /** An event with its time and origin; the logger here keeps only the name and params. */
    default void logEvent(long timestamp, Bundle params, String origin, String name) {
        logEvent(name, params);
    }
}
