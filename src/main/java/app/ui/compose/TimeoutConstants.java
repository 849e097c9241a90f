package app.ui.compose;

public abstract class TimeoutConstants {

    /**
     * Default timeout of 4000 milliseconds, as a duration value.
     */
    public static final long defaultTimeout;

    static {
        // The 8000 ms value is computed but not kept. Only the 4000 ms value is exposed.
        kotlin.time.DurationUnit unit = kotlin.time.DurationUnit.MILLISECONDS;
        defaultTimeout = kotlin.time.DurationKt.toDuration(4000, unit);
        kotlin.time.DurationKt.toDuration(8000, unit);
    }

}
