package app.config;

/**
 * Centre point of a country on the store-pickup map.
 */
public class CountryLocation {
    public final Double latitude;
    public final Double longitude;
    /** The map zoom that shows the whole country. */
    public final Integer zoom = 5;

    public CountryLocation(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
