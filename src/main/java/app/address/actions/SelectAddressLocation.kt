package app.address.actions

import account.model.AddressLevel
import account.model.CountryLocation

/**
 * toString prints the plain name SelectLocation, but equality still covers all three fields.
 */
data class SelectAddressLocation(
    val locationType: AddressLevel,
    val selectedValue: String,
    val countryLocation: CountryLocation
) : AddressAction() {
    // Printed under the action's plain name.
    override fun toString(): String =
        "SelectLocation(locationType=$locationType, selectedValue=$selectedValue, countryLocation=$countryLocation)"
}
