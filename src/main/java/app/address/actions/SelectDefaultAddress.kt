/*
 * An AddressAction pairing the chosen Address with the previous default, which may be null.
 */
package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

data class SelectDefaultAddress(
    val previousDefault: Address?,
    val address: Address
): AddressAction()
