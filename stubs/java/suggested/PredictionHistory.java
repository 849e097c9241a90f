// Stands in for the events SDK's prediction history, which the SDK keeps internal to Kotlin callers: forwards to
// it.
package suggested;

import com.facebook.appevents.suggestedevents.PredictionHistoryManager;

public final class PredictionHistory {
    private PredictionHistory() {
    }

    public static String queryEvent(String pathId) {
        return PredictionHistoryManager.queryEvent(pathId);
    }
}
