package payment.model

import we.b_2

/**
 * The new email is a nested object, not a string, and is serialized under "new_email".
 */
data class ChangeEmailRequestModel(
    val email: String,
    val password: String,
    @b_2("new_email")
    val newEmail: NewEmailModel
)
