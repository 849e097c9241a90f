/*
 * An AddressAction carrying one Address, shaped like UpdateAddress but never equal to it.
 */
package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

data class RequestUpdate(
    val address: Address
): AddressAction()
