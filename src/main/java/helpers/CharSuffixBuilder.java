package helpers;

/**
 * Ends a generated toString: appends the last value and the closing character, then builds the
 * text.
 */
public final class CharSuffixBuilder {

    private CharSuffixBuilder() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
