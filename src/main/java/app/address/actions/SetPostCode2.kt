package app.address.actions

/**
 * Action carrying only the new post code; it is one of the AddressFormAction cases.
 */
data class SetPostCode(val postCode:String) : AddressFormAction()
