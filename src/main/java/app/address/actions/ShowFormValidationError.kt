/*
 * Holds a list of any element type, read back as Any?.
 */
package app.address.actions

data class ShowFormValidationError(val errors: List<*>) : CancelOrderCallback()
