package account.model

/**
 * Both maps allow null values, so readers must check each entry.
 */
data class CountryLocation(
    val location: Map<String, Any?>,
    val typeLocationMap: Map<String, Any?>
)
