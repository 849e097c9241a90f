/*
 * Wraps a NewEmail value as a ChangeEmailState; equality follows that value.
 */
package app.address.actions

import account.model.NewEmail

data class ChangeEmail(val newEmail: NewEmail) : ChangeEmailState()
