/*
 * Holds the key strings for error details. toString returns each constant's label, such as "ed"
 * for ERROR_DETAILS, rather than the constant's name.
 */
package device.telemetry;

import androidx.annotation.NonNull;

/**
 * Error Keys
 */
public enum ErrorInfoKey {

    /**
     * Error details
     */
    ERROR_DETAILS("ed"),
    FIELD("field"),
    ISSUE("issue"),
    LOCATION("location");

    private final String label;

    ErrorInfoKey(String label) {
        this.label = label;
    }

    @NonNull
    @Override
    public String toString() {
        return this.label;
    }
}
