// Stands in for the mobile ads SDK's logger (no ads SDK is served here).
package ads.util;

import android.util.Log;

public final class AdLog {
    private AdLog() {}

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
