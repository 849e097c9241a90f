package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

/**
 * Carries the address tapped in the addresses list.
 */
data class AddressClicked(val address: Address) : AddressAction()
