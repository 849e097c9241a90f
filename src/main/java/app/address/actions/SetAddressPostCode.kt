package app.address.actions

/**
 * Action carrying only the new post code; it is one of the AddressFormAction cases.
 */
data class SetAddressPostCode(val postCode:String) : AddressFormAction() {
    // Printed under the action's plain name.
    override fun toString(): String = "SetPostCode(postCode=$postCode)"
}
