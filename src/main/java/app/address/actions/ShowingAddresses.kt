/*
 * An AddressesState holding the Address list to show, which may be empty.
 */
package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

data class ShowingAddresses(
    val addresses: List<Address>
): AddressesState()
