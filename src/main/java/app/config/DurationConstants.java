package app.config;

/**
 * Cache lifetimes in minutes.
 */
public final class DurationConstants {
    public static final int minutesPerDay = 24 * 60;
    public static final int minutesPerDayAlias = minutesPerDay;
    public static final int minutesPerWeek = 7 * minutesPerDay;

    private DurationConstants() {}
}
