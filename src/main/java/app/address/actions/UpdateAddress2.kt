package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

/**
 * Pairs the address being updated with its submitted form fields, keyed by field name.
 */
data class UpdateAddress(val address: Address, val fields:Map<String,Any>) : AddressFormAction()
