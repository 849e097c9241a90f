/*
 * An AddressAction carrying one Address; it has RequestUpdate's shape but never equals it.
 */
package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

data class UpdateAddress(
    val address: Address
): AddressAction()
