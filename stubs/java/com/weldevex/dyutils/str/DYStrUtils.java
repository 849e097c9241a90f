// Stand-in for com.weldevex.dyutils.str.DYStrUtils of the personalization SDK, which is not served:
// the string helpers that the app's copy of the SDK calls.
package com.weldevex.dyutils.str;

public final class DYStrUtils {

    private DYStrUtils() {
    }

    public static String buildStr(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }

    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }

    public static boolean isEmpty(org.json.JSONObject value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(org.json.JSONArray value) {
        return value == null || value.length() == 0;
    }

    public static String getLineSeparator() {
        return System.getProperty("line.separator", "\n");
    }
}
