package app.core;

import java.util.HashMap;

/**
 * Maps a menu query to the analytics event name sent for it; a query with no entry sends nothing.
 * The variant picks which set of names it was made for.
 */
public final class EventNameMap extends HashMap<String, String> {
    public final int variant;

    public EventNameMap() {
        this(0);
    }

    public EventNameMap(int variant) {
        this.variant = variant;
    }
}
