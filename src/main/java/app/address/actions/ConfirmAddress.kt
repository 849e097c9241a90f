/*
 * Pairs a nullable Address with a formatted string; both fields count in equality.
 */
package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

data class ConfirmAddress(
    val address: Address?,
    val formattedAddress: String
) : AddressAction()
