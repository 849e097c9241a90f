/*
 * Holds DEFAULT_VALUE, a shared Boolean constant fixed at false.
 */
package app.telemetry;

public abstract class TelemetryDefaults {
    public static final Boolean DEFAULT_VALUE = Boolean.FALSE;

}
