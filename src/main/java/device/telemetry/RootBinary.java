/*
 * Names the binaries that hasBinary looks for, with toString giving the plain file name.
 */
package device.telemetry;

import androidx.annotation.NonNull;

public enum RootBinary {
    SU("su"), BUSYBOX("busybox"), MAGISK("magisk");
    private final String label;

    RootBinary(String s) {
        this.label = s;
    }

    @NonNull
    @Override
    public String toString() {
        return this.label;
    }
}
