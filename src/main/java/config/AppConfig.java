package config;

/**
 * Fixed values of the product detail page: the product conditions it accepts and the attribute
 * label keys it does not show.
 */
public final class AppConfig {
    /** A new product. */
    public static final String REFURBISHED_TYPE_ONE = "new";
    /** A refurbished product. */
    public static final String REFURBISHED_TYPE_TWO = "refurbished";
    /** Attribute label keys dropped before the labels are shown; none are dropped. */
    public static final String[] attributeLabelKeys = {};

    private AppConfig() {}
}
