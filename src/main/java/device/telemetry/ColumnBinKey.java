/*
 * Enumerates the string keys for column-binning fields. Each constant carries a fixed label that
 * toString returns, so a constant can be used directly as its key text.
 */
package device.telemetry;

import androidx.annotation.NonNull;

public enum ColumnBinKey {
    COLUMN_BINNING("columnBinning"),
    COLUMN_TYPE("columnType"),
    /**
     * Column/Field name
     */
    COLUMN_NAME("columnName"),
    BIN_BOUNDARY("binBoundary"),
    BIN_CATEGORY("binCategory"),
    BIN_COUNTNEG("binCountNeg"),
    BIN_COUNTPOS("binCountPos"),
    BIN_COUNTWOE("binCountWoe"),
    LENGTH("length");

    /**
     * Set once in the constructor and returned unchanged by toString.
     */
    private final String label;

    ColumnBinKey(String label) {
        this.label = label;
    }

    @NonNull
    @Override
    public String toString() {
        return this.label;
    }
}
