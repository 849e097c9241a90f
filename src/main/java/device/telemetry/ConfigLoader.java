package device.telemetry;

import android.content.Context;

import java.util.BitSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cy.RequestCallback;
import logging.ErrorLogger;
import iy.ConfigRequest;

/**
 * Loads SDK remote params .
 */
public final class ConfigLoader extends ConfigStore {

    /**
     * Array to denote if a event can be collected given an event id.
     */
    public static BitSet collectableBits;
    public static JSONArray notCollectable = null;

    public static boolean loaded = false;
    public JSONObject config;

    public ConfigLoader(BillingAgreementManager bi, RequestCallback callback) {

        final Context context = bi.context;

        JSONObject configObj;
        // Any exception here, including a stored timestamp that is missing or not a number, falls
        // back to the built-in defaults.
        try {
            configObj = readConfig(context, "REMOTE_CONFIG");
            if (configObj == null) {
                // With nothing stored, a fetch is started but this instance still uses the
                // defaults, not the fetched result.
                ConfigRequest request = new ConfigRequest(EndpointUrl.REMOTE_CONFIG_URL, bi, callback, null);
                request.execute();
                configObj = getDefaultConfig();
            } else {
                if (!isVersionSupported(configObj.optString(ConfigKey.CONF_VERSION.toString(), ""))) {
                    // A stored config whose version is older than "6.0" is deleted and replaced by
                    // the defaults.
                    clearStoredConfig(context);
                    configObj = getDefaultConfig();
                } else if (needsRefresh(configObj,
                        Long.parseLong(readTimestamp(context, "REMOTE_CONFIG")),
                        ConfigSource.REMOTE) && !bi.refreshDisabled) {
                    // A stale config is still used for this instance while the refresh runs,
                    // unless refreshDisabled is set.
                    ConfigRequest request = new ConfigRequest(EndpointUrl.REMOTE_CONFIG_URL, bi, callback, null);
                    request.execute();
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(ConfigLoader.class, e);
            configObj = getDefaultConfig();
        }
        // This must run before isCollectable is used, because it builds the BitSet that
        // isCollectable reads.
        applyNotCollectable(configObj);
        config = configObj;
        try {
            configObj.toString(2);
        } catch (JSONException e) {
            ErrorLogger.log(ConfigLoader.class, e);

        }
    }

    /**
     * Builds the built-in config used when no usable remote config is available.
     */
    private static JSONObject getDefaultConfig() {
        JSONObject defaults = new JSONObject();
        try {
            defaults.put(ConfigKey.CONF_VERSION.toString(), "6.0");
            // The refresh time is 86400, which is one day if the value is in seconds.
            defaults.put(ConfigKey.CONF_REFRESH_TIME_KEY.toString(), 86400);
            defaults.put(ConfigKey.CONF_ENDPOINT_URL.toString(), EndpointUrl.DEVICE_INFO_URL.toString());
        } catch (JSONException e) {
            ErrorLogger.log(ConfigLoader.class, e);
        }
        return defaults;
    }

    /**
     * Whether a event can be collected given an event id.
     *
     * @param eventId id to be checked
     * @return true if the event can be collected.
     */
    public static boolean isCollectable(int eventId) {
        // This requires applyNotCollectable to have run first, since collectableBits is null until
        // then. Any id beyond the BitSet's size returns false.
        return collectableBits.get(eventId);
    }

    /**
     * @param version to be checked whether it is supported by this SDK.
     */
    public static boolean isVersionSupported(String version) {

        // For example, "6.1" and "6.0" match at index 0, and at index 1 the comparison 1 vs 0 is
        // positive, so "6.1" is supported. "5.9" is rejected because 5 < 6.
        String[] remoteConfParts = version.split("\\.");
        String[] localSupportedparts = "6.0".split("\\.");
        int min = 0;
        while (min < remoteConfParts.length && min < localSupportedparts.length) {
            if (!remoteConfParts[min].equals(localSupportedparts[min])) break;
            min++;
        }

        int val;
        // A part that is empty or not a number makes Integer.valueOf throw NumberFormatException,
        // for example when the version is "".
        if (min < remoteConfParts.length && min < localSupportedparts.length) {
            int curr = Integer.valueOf(remoteConfParts[min]);
            int fut = Integer.valueOf(localSupportedparts[min]);
            val = Integer.valueOf(curr).compareTo(fut);
        } else {
            // When one version is a prefix of the other, the longer one counts as newer: "6.0.1"
            // gives 1 and is accepted, while "6" gives -1 and is rejected.
            val = remoteConfParts.length - localSupportedparts.length;
        }
        return Integer.signum(val) >= 0;
    }

    /**
     * Updates the class cache
     *
     * @param configObj config object after the last update.
     */
    public static void applyNotCollectable(JSONObject configObj) {
        JSONArray array = configObj.optJSONArray(ConfigKey.NOT_COLLECTABLE.toString());
        // If the config has no array, the previous notCollectable value is kept, but the bits
        // below are still reset so that every event is collectable.
        if (array != null) {
            notCollectable = array;
        }

        /*
         * set all bits to true.
         */
        collectableBits = new BitSet(192);
        //noinspection ConstantConditions
        collectableBits.set(0, 192, true);

        for (int i = 0; array != null && i < array.length(); i++) {
            try {
                final int id = array.getInt(i);
                collectableBits.set(id, false);

            } catch (JSONException e) {
                // An entry that is not an int is logged and skipped, and the remaining entries are
                // still applied.
                ErrorLogger.log(ConfigLoader.class, e);
            }
        }

    }
}
