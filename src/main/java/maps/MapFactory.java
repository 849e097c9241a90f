package maps;

import java.util.HashMap;

/**
 * Small map builders.
 */
public final class MapFactory {

    private MapFactory() {
    }

    /** A new mutable map holding the one entry key to value. */
    public static HashMap singleEntry(String key, Object value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
