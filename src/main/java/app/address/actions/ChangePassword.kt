/*
 * Wraps a NewPassword value as a ChangePasswordState; equality follows that value.
 */
package app.address.actions

import account.model.NewPassword

data class ChangePassword(val newPassword: NewPassword) : ChangePasswordState()
