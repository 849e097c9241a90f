package app.ui.compose;

public abstract class TimeoutConstants {

    /**
     * Default timeout of 4000 milliseconds, as a duration value.
     */
    public static final long defaultTimeout;

    static {
        // The 8000 ms value is computed but not kept. Only the 4000 ms value is exposed.
        ax.c_2 unit = ax.c_2.MILLISECONDS;
        defaultTimeout = ng.a_2.n0(4000, unit);
        ng.a_2.n0(8000, unit);
    }

}
