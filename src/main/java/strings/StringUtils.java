package strings;

/**
 * String building as the compiled string templates do it: a text with a label appended, then a
 * value and a suffix appended to that builder.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static StringBuilder appendLabel(String text, String label) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        builder.append(label);
        return builder;
    }

    public static String appendField(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Stands where compiled code cast a value to a type it is not; the cast always fails.
     */
    public static void failCast(Object value) {
        throw new ClassCastException(value == null ? "null" : value.getClass().getName());
    }
}
