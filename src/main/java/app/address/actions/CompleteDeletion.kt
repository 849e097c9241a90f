/*
 * A DeleteAccountAction whose only value is the otpCode string.
 */
package app.address.actions

data class CompleteDeletion(val otpCode:String):DeleteAccountAction()
