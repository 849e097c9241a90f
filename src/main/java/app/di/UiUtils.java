package app.di;

import java.text.DateFormatSymbols;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * Small view helpers of the form builder.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /**
     * The name of a month numbered from 1 (January) in the default locale; "" out of range.
     */
    public static String getMonthName(int month) {
        String[] months = new DateFormatSymbols(Locale.getDefault()).getMonths();
        if (month < 1 || month > 12) {
            return "";
        }
        return months[month - 1];
    }

    public static Map nullSafeMap(Map map) {
        return map == null ? Collections.emptyMap() : map;
    }
}
