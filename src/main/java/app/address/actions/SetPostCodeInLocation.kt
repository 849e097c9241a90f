/*
 * The LocationAction counterpart of SetPostCode, with the same two fields; data class equality
 * keeps the two types apart.
 */
package app.address.actions

import account.model.CountryLocation

data class SetPostCodeInLocation(
    val postCode: String,
    val countryLocation: CountryLocation
):LocationAction() {
    override fun toString(): String =
        "SetPostCode(postCode=$postCode, countryLocation=$countryLocation)"
}
