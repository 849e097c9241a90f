/*
 * Wraps one non-null Address as an AddressAction; copy can swap it.
 */
package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

data class DeleteAddress(val address: Address) : AddressAction()
