/*
 * A FormAction carrying the value chosen at one AddressLevel of a CountryLocation, together with
 * its LocationItem list.
 */
package app.address.actions

import account.model.AddressLevel
import account.model.CountryLocation
import account.model.LocationItem

data class SelectLocation(
    val countryLocation: CountryLocation,
    val locationType: AddressLevel,
    val selectedValue: String,
    val items: List<LocationItem>
): FormAction() {
    /**
     * Prints the fields in a fixed order, locationType first, unlike the constructor's order.
     */
    override fun toString(): String =
        "SelectLocation(locationType=$locationType, selectedValue=$selectedValue, countryLocation=$countryLocation, items=$items)"
}
