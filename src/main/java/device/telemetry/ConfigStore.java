package device.telemetry;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the SDK's configs in its own preferences file, each under its name together with the time
 * (in milliseconds) it was stored.
 */
public abstract class ConfigStore {
    private static final String PREFS = "device.telemetry.config";
    private static final String TIMESTAMP_SUFFIX = "_TIMESTAMP";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored config, or null when none is stored. A stored text that is not JSON throws.
     */
    public static JSONObject readConfig(Context context, String name) throws JSONException {
        String text = prefs(context).getString(name, null);
        return text == null ? null : new JSONObject(text);
    }

    /**
     * The stored time as text; null when the config was never stored.
     */
    public static String readTimestamp(Context context, String name) {
        return prefs(context).getString(name + TIMESTAMP_SUFFIX, null);
    }

    public static void storeConfig(Context context, String name, JSONObject config) {
        prefs(context).edit()
                .putString(name, config.toString())
                .putString(name + TIMESTAMP_SUFFIX, String.valueOf(System.currentTimeMillis()))
                .apply();
    }

    public static void clearStoredConfig(Context context) {
        prefs(context).edit().clear().apply();
    }

    /**
     * A config is stale once its refresh time (seconds, from the config itself; one day when it
     * names none) has passed since it was stored.
     */
    public static boolean needsRefresh(JSONObject config, long storedAt, ConfigSource source) {
        long refreshSeconds = config.optLong(ConfigKey.CONF_REFRESH_TIME_KEY.toString(), 86400);
        return System.currentTimeMillis() - storedAt > refreshSeconds * 1000L;
    }
}
