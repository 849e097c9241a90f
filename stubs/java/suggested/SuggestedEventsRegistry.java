// Stands in for the events SDK's suggested-events sets (kept internal by the SDK): events logged in
// production and events eligible for prediction.
package suggested;

import java.util.HashSet;
import java.util.Set;

public final class SuggestedEventsRegistry {
    public static final Set<String> productionEvents = new HashSet<>();
    public static final Set<String> eligibleEvents = new HashSet<>();

    private SuggestedEventsRegistry() {
    }
}
