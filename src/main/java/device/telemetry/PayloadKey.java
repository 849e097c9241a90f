/*
 * Lists short key strings for payload fields such as timings, normalized data and output vector.
 * toString returns the label, so ATO_MODEL yields "OBAM".
 */
package device.telemetry;

import androidx.annotation.NonNull;

public enum PayloadKey {
    ATO_MODEL("OBAM"),
    CCPARSING_TIME("cpt"),
    NORMALIZATION_TIME("nt"),
    NORMALIZED_DATA("nd"),
    META_DATA("md"),
    OUT_VECTOR("out"),
    RUN_TIME("rt"),
    PLATFORM("pt");
    private final String label;

    PayloadKey(String label) {
        this.label = label;
    }

    @NonNull
    @Override
    public String toString() {
        return this.label;
    }
}
