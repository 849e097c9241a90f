/*
 * A track-result callback whose onEnd ignores the JSON response it receives.
 */
package analytics;

import com.weldevex.dyapi.DYApiResults.DYTrackResult;

public final class WeldeVexTrackCallback extends DYTrackResult {
    @Override
    public final void onEnd(String jsonResponse) {}
}
