/*
 * Carries one required message string as a CancelOrderCallback; equality compares the text.
 */
package app.address.actions

data class ShowSnackBarError(val message: String) : CancelOrderCallback()
