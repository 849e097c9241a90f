/*
 * Gives the key strings for total storage figures. toString returns the label, so TOTAL_UD yields
 * "total" and TOTAL_SD yields "total_sd".
 */
package device.telemetry;

import androidx.annotation.NonNull;

public enum StorageTotal {
    /**
     * Total SD
     */
    TOTAL_SD("total_sd"),
    /**
     * TOTAL Storage
     */
    TOTAL_UD("total");

    private final String label;

    StorageTotal(String s) {
        this.label = s;
    }
    @NonNull
    @Override
    public String toString() {
        return this.label;
    }
}
