package bundles;

import android.os.Bundle;

import java.util.List;

/**
 * Builds the small string bundles that screens pass as arguments, and ends a generated toString:
 * appends the last list value and the closing character.
 */
public final class BundleFactory {

    private BundleFactory() {
    }

    /** A bundle holding one string under key. */
    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** A bundle holding two strings. */
    public static Bundle create(String key, String value, String key2, String value2) {
        Bundle bundle = create(key, value);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static Bundle of(String key, String value) {
        return create(key, value);
    }

    public static Bundle ofString(String key, String value) {
        return create(key, value);
    }

    public static Bundle createBundle(String key, String value) {
        return create(key, value);
    }

    public static Bundle ofTwo(String key, String value, String key2, String value2) {
        return create(key, value, key2, value2);
    }

    public static Bundle ofStrings(String key, String value, String key2, String value2) {
        return create(key, value, key2, value2);
    }

    public static String finishWithList(StringBuilder sb, List<?> list, char end) {
        sb.append(list);
        sb.append(end);
        return sb.toString();
    }

    public static String appendWithSuffix(StringBuilder sb, List<?> list, char end) {
        return finishWithList(sb, list, end);
    }
}
