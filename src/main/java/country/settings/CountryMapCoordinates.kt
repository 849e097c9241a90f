package country.settings

/**
 * Map centre and zoom of a country; all fields default to 0.
 */
data class CountryMapCoordinates(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val zoom: Int = 0,
) {
    // Used by the serializer: each bit of seen marks a decoded field, the others take their defaults.
    constructor(seen: Int, latitude: Double, longitude: Double, zoom: Int) : this(
        if ((seen and 1) == 0) 0.0 else latitude,
        if ((seen and 2) == 0) 0.0 else longitude,
        if ((seen and 4) == 0) 0 else zoom,
    )
}
