/*
 * An AddressState with a nullable selected address and the allAddresses list.
 */
package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

data class ShowingCardForm(val selectedAddress: Address?, val allAddresses: List<Address>) : AddressState()
