/*
 * Carries one required message string as a LoyaltyAccountState; equality compares the text.
 */
package app.address.actions

data class ShowNotValidAccountError(val message: String) : LoyaltyAccountState()
