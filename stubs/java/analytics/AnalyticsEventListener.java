// Stand-in for the crash reporter SDK's analytics event receiver (Firebase is not served).
package analytics;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void onEvent(String name, Bundle params);
}
