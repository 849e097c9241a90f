// Stand-in for the measurement SDK's persisted-settings store (Firebase is not served): the
// SharedPreferences it keeps its values in, and the measurement service that logs for it.
package app.measurement;

import android.content.SharedPreferences;

public class g1_2 {

    /** The measurement service, whose logger reports bad stored values. */
    public final Object e;

    private final SharedPreferences preferences;

    public g1_2(SharedPreferences preferences, r1_2 service) {
        this.preferences = preferences;
        this.e = service;
    }

    /** The preferences the settings are stored in. */
    public SharedPreferences t() {
        return preferences;
    }
}
