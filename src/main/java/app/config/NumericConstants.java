package app.config;

/**
 * Numbers shared by several screens.
 */
public final class NumericConstants {
    /** Input field themes. */
    public static final Integer THEME_DEFAULT = 0;
    public static final Integer THEME_LIGHT = 1;
    public static final Integer CONST_LIGHT_MOSTIC = THEME_LIGHT;

    public static final Integer defaultValue = 0;
    public static final Integer oneValue = 1;
    /** Items a list shows before it loads more. */
    public static final Integer defaultLimit = 10;
    /** Cache lifetimes, in minutes and seconds. */
    public static final Integer minutesPerDay = 24 * 60;
    public static final Integer secondsPerHour = 60 * 60;
    /** Image memory cache size. */
    public static final Integer maxFileBytes = 20 * 1024 * 1024;

    private NumericConstants() {}
}
