package country.settings

/**
 * Web pages of a country's store; an empty address means the country has no such page.
 */
data class CountryWebsites(
    val customerService: String = "",
    val paymentAndPrice: String = "",
    val loyaltyProgram: String = "",
)
