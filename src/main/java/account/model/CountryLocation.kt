package account.model

/**
 * The selected location id of each address level, and the options of each level.
 */
data class CountryLocation(
    val location: Map<AddressLevel, String>,
    val typeLocationMap: Map<AddressLevel, List<LocationItem>>
)
