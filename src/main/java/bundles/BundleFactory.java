package bundles;

import java.util.List;

/**
 * Ends a generated toString: appends the last list value and the closing character.
 */
public final class BundleFactory {

    private BundleFactory() {
    }

    public static String finishWithList(StringBuilder sb, List<?> list, char end) {
        sb.append(list);
        sb.append(end);
        return sb.toString();
    }
}
