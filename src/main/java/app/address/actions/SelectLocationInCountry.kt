/*
 * Has the same fields as SelectLocation but is typed as a LocationAction, so data class equality
 * never matches the two.
 */
package app.address.actions

import account.model.AddressLevel
import account.model.CountryLocation
import account.model.LocationItem

data class SelectLocationInCountry(
    val countryLocation: CountryLocation,
    val locationType: AddressLevel,
    val selectedValue: String,
    val items: List<LocationItem>
): LocationAction() {
    /**
     * Uses the same field order as SelectLocation's toString: locationType, selectedValue,
     * countryLocation, then items.
     */
    override fun toString(): String =
        "SelectLocation(locationType=$locationType, selectedValue=$selectedValue, countryLocation=$countryLocation, items=$items)"
}
