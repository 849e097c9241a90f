package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

/**
 * The address was saved; the form hands it to its parent and closes.
 */
data class AddressSavedEvent(val address: Address) : AddressFormState()
