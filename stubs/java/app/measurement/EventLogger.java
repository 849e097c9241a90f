// Stand-in for the measurement SDK's event logger interface (Firebase is not served).
package app.measurement;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String name, Bundle params);
}
