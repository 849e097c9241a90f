package device.telemetry;

import androidx.annotation.NonNull;

/**
 * Where the SDK fetches its remote config and sends the device info. The host is a setting, read
 * from the system property "device.telemetry.host" (loopback when unset).
 */
public enum EndpointUrl {
    REMOTE_CONFIG_URL("/telemetry/config"),
    DEVICE_INFO_URL("/telemetry/device-info");

    private final String path;

    EndpointUrl(String path) {
        this.path = path;
    }

    @NonNull
    @Override
    public String toString() {
        return System.getProperty("device.telemetry.host", "http://127.0.0.1:8080") + this.path;
    }
}
