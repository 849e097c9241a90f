package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

/**
 * The address was deleted; the form hands it to its parent and closes.
 */
data class AddressDeletedEvent(val address: Address) : AddressFormState()
