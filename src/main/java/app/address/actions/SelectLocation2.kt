package app.address.actions

import account.model.AddressLevel
import account.model.CountryLocation

/**
 * toString prints SelectLocation without the 2, but equality still covers all three fields.
 */
data class SelectLocation2(
    val locationType: AddressLevel,
    val selectedValue: String,
    val countryLocation: CountryLocation
) : AddressAction() {
    // Printed under the action's plain name.
    override fun toString(): String =
        "SelectLocation(locationType=$locationType, selectedValue=$selectedValue, countryLocation=$countryLocation)"
}
