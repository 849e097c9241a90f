/*
 * Carries one required message string as a ProfileState; equality compares the text.
 */
package app.address.actions

data class ShowError(val message: String) : ProfileState()
