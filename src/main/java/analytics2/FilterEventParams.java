/*
 * Provides one shared map, built once at class load, with a single entry that pairs the key
 * "applied" with "unfilter".
 */
package analytics2;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.Pair;

public abstract class FilterEventParams {

    public static final Map filterParams;

    static {
        filterParams = MapsKt.mapOf(new Pair<>("applied", "unfilter"));
    }
}
