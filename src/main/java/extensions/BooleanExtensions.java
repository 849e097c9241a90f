package extensions;

/**
 * Helpers for nullable Booleans read from the server's models.
 */
public final class BooleanExtensions {

    private BooleanExtensions() {
    }

    /** The value, or false when it is missing. */
    public static boolean orFalse(Boolean value) {
        return value != null && value;
    }
}
