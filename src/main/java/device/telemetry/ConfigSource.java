/*
 * Names the two sources a config can come from, each mapped to a lowercase label that toString
 * returns for use as key text.
 */
package device.telemetry;

import androidx.annotation.NonNull;

/**
 * Where it is from?
 */
public enum ConfigSource {
    /**
     * Ramp
     */
    RAMP("ramp"),

    /**
     * Remote
     */
    REMOTE("remote");



    private final String label;

    ConfigSource(String label) {
        this.label = label;
    }

    @NonNull
    @Override
    public String toString() {
        return this.label;
    }
}
