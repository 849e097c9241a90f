package analytics2;

import au.u0_2;

import java.util.Map;

import kotlin.Pair;

public abstract class FilterEventParams {

    /**
     * Holds a single entry mapping "applied" to "unfilter".
     */
    public static final Map filterParams;

    static {
        filterParams = u0_2.c(new Pair<>("applied", "unfilter"));
    }
}
