package device.telemetry;

import androidx.annotation.NonNull;

/**
 * Keys of the SDK's remote config. The label is what toString returns and what the config JSON
 * uses.
 */
public enum ConfigKey {
    CONF_VERSION("conf_version"),
    CONF_REFRESH_TIME_KEY("conf_refresh_time"),
    CONF_ENDPOINT_URL("conf_endpoint_url"),
    NOT_COLLECTABLE("not_collectable"),
    ANDROID_APPS_TO_CHECK("android_apps_to_check");

    private final String label;

    ConfigKey(String label) {
        this.label = label;
    }

    @NonNull
    @Override
    public String toString() {
        return this.label;
    }
}
