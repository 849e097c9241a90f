package account.model

/**
 * Values of typeLocationMap may be null, so readers must check each entry.
 */
data class CountryLocation(
    val location: Map<AddressLevel, String>,
    val typeLocationMap: Map<AddressLevel, Any?>
)
