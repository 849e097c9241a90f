/*
 * A FormAction holding a post code string and the CountryLocation it goes with.
 */
package app.address.actions

import account.model.CountryLocation

data class SetPostCode(
    val postCode: String,
    val countryLocation: CountryLocation
):FormAction()
