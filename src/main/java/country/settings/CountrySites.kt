package country.settings

import kotlinx.serialization.Serializable

/**
 * Model to keep some country urls.
 *
 * @param contactFormUrl string to keep contact us url.
 * @param billingPolicyUrl string to keep billing policy url.
 * @param cmrPointsUrl string to keep cmr points url.
 * */
@Serializable
internal data class CountrySites(
    val contactFormUrl: String = "",
    val billingPolicyUrl: String = "",
    val cmrPointsUrl: String = "",
)
