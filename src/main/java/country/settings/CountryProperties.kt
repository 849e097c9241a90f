/*
 * Serializable country settings carrying a single galnevikPlusID string.
 */
package country.settings

import kotlinx.serialization.Serializable

/**
 * The default value makes the key optional when decoding.
 */
@Serializable
data class CountryProperties(
    val galnevikPlusID: String = "",
)
