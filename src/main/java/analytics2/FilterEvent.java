/*
 * Enumerates three filter events, each tied to a fixed name string that getEventName returns
 * unchanged.
 */
package analytics2;

import org.jetbrains.annotations.NotNull;

public enum FilterEvent {
    VIEW_FILTER("Filters"),
    EVENT_APPLY_FILTER("apply_Filter"),
    EVENT_CLEAN_FILTER("clean_filter");

    @NotNull
    private final String eventName;

    FilterEvent(String eventName) {
        this.eventName = eventName;
    }

    @NotNull
    public final String getEventName() {
        return this.eventName;
    }
}
