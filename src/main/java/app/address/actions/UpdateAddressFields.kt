/*
 * An AddressFormAction pairing a non-null Address with a map of string-keyed values of any type.
 */
package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

data class UpdateAddressFields(val address: Address, val fields:Map<String,Any>) : AddressFormAction() {
    // Printed under the action's plain name.
    override fun toString(): String = "UpdateAddress(address=$address, fields=$fields)"
}
