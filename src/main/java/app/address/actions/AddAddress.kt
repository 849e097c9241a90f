/*
 * Wraps a map of any key and value types, read back as Any?, as an AddressAction.
 */
package app.address.actions

data class AddAddress(val fields: Map<*, *>) : AddressAction()
