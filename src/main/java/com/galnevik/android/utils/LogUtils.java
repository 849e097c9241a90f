package com.galnevik.android.utils;

/**
 * The string helpers the tab hosts call: logError gives its value with null read as an empty
 * string (the hosts compare its result, as MainActivity and CartActivity do with orEmpty()), toInt
 * reads a number such as a dialing code, 0 where there is none.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static String logError(String value) {
        return value == null ? "" : value;
    }

    public static int toInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
