/*
 * Immutable event that holds a latitude and a longitude as plain double values.
 */
package app.events;

public final class CoordinatesEvent {
    public final double latitude;
    public final double longitude;

    public CoordinatesEvent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
