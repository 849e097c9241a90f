/*
 * Two serializable country flags, both false unless the decoded data sets them.
 */
package country.settings

import kotlinx.serialization.Serializable

@Serializable
internal data class CountrySpecialRequirements(
    val usePostalCode: Boolean = false,
    val requestIdOnCheckout: Boolean = false,
)
