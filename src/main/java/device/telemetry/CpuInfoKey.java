/*
 * Lists the key strings for CPU details: core count and maximum and minimum frequency. toString
 * returns each constant's label, so the constant stands in for the key.
 */
package device.telemetry;

import androidx.annotation.NonNull;

public enum CpuInfoKey {
    /**
     * Number of CPU cores
     */
    CORES("cores"),

    /**
     * CPU frequency
     */
    MAX_FREQUENCY("maxFreq"),

    /**
     * CPU frequency
     */
    MIN_FREQUENCY("minFreq");

    private final String label;

    CpuInfoKey(String s) {
        this.label = s;
    }

    @NonNull
    @Override
    public String toString() {
        return this.label;
    }
}
