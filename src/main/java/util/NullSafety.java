package util;

import java.util.Collections;
import java.util.List;

/**
 * Defaults for nullable model fields: null reads as false, zero, an empty list or an empty text.
 */
public final class NullSafety {

    private NullSafety() {
    }

    public static boolean orFalse(Boolean value) {
        return value != null && value;
    }

    public static int orZero(Integer value) {
        return value == null ? 0 : value;
    }

    public static <T> List<T> orEmpty(List<T> value) {
        return value == null ? Collections.emptyList() : value;
    }

    public static String textOf(String value) {
        return value == null ? "" : value;
    }

    /** A CMS field's text: an absent field reads as empty. */
    public static String textOf(com.galnevik.android.model.cms.CmsValueHolder value) {
        return value == null ? "" : value.getValue();
    }
}
