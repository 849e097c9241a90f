/*
 * Maps each motion sensor (accelerometer, gyroscope, magnetometer) to a two-letter code that
 * toString returns, so a constant can be written directly as its code.
 */
package device.telemetry;

import androidx.annotation.NonNull;

/**
 * Sensor Codes constants.
 */
public enum SensorCode {
    /** Accelerometer */
    AC("ac"),

    /**
     * Gyroscope
     */
    GY("gy"),

    /**
     * Magnetometer
     */
    MG("mg");

    private final String label;

    SensorCode(String label) {
        this.label = label;
    }

    @NonNull
    @Override
    public String toString() {
        return this.label;
    }
}
