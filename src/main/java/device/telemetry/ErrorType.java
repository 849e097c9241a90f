/*
 * Defines error-type labels returned by toString. RESPONSE_ERROR's label ends with an underscore,
 * and NO_DEBUGID_ERROR's reads NO_DEBUG_ID_PRESENT_ERROR, so the text differs from name().
 */
package device.telemetry;

import androidx.annotation.NonNull;

public enum ErrorType {
    /**
     * Response Error
     */
    RESPONSE_ERROR("RESPONSE_ERROR_"),
    /**
     * NETWORK EXCEPTION
     */
    NETWORK_EXCEPTION("NETWORK_EXCEPTION"),
    /**
     * Debug Id not present
     */
    NO_DEBUGID_ERROR("NO_DEBUG_ID_PRESENT_ERROR");

    private final String label;

    ErrorType(String label) {
        this.label = label;
    }

    @NonNull
    @Override
    public String toString() {
        return this.label;
    }
}
