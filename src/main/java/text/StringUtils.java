package text;

/**
 * String building helpers for the toString methods and log lines: each appends its values in order.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Appends value and suffix and returns the builder's whole text. */
    public static String appendField(StringBuilder builder, int value, String suffix) {
        return appendAndBuild(builder, value, suffix);
    }

    /** Appends value and suffix and returns the builder's whole text. */
    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends value and suffix and returns the builder's whole text. */
    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends value and suffix and returns the builder's whole text. */
    public static String appendWithSuffix(StringBuilder builder, String value, String suffix) {
        return appendAndBuild(builder, value, suffix);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Starts a builder holding the three parts, for the caller to append more. */
    public static StringBuilder concat(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }
}
