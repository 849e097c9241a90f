package uistate

import app.address.actions.AddressAction
import com.galnevik.android.modules.myaccount.domain.entities.Address

/**
 * Address list action: an address was created and joins the list.
 */
data class AddAddressAction(val address: Address) : AddressAction()
