/*
 * Wraps a raw HashMap by reference, with untyped keys and values.
 */
package app.events;

import java.util.HashMap;

public final class MapEvent {
    public final HashMap map;

    public MapEvent(HashMap map) {
        this.map = map;
    }
}
