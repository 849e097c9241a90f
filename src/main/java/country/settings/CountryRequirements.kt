package country.settings

/**
 * Data that a country's store asks of the customer; all default to false.
 */
data class CountryRequirements(
    val requireFacetID: Boolean = false,
    val requireCustomerDNI: Boolean = false,
)
