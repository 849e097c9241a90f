// Stand-in for the measurement SDK's stored preferences (Firebase is not served): whether the app is in the
// background.
package app.measurement;

import java.util.concurrent.atomic.AtomicBoolean;

public class MeasurementPrefs {
    public final AtomicBoolean backgrounded = new AtomicBoolean(false);
}
