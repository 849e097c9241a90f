package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

/**
 * Address may be null; isForceUpdate has no default and must be passed.
 */
data class LoadForm(
    val address: Address?,
    val isForceUpdate: Boolean
) : AddressAction()
