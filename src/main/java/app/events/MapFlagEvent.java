/*
 * Carries a raw HashMap, stored by reference, together with a primitive enabled flag.
 */
package app.events;

import java.util.HashMap;

public final class MapFlagEvent {
    public final HashMap map;
    public final boolean enabled;

    public MapFlagEvent(HashMap map, boolean enabled) {
        this.map = map;
        this.enabled = enabled;
    }
}
