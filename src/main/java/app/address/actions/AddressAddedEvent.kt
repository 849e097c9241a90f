package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

/**
 * The address was added; the form hands it to its parent and closes.
 */
data class AddressAddedEvent(val address: Address) : AddressFormState()
