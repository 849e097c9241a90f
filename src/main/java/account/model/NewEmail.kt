/*
 * Groups current, new, new-confirmation and password strings, compared by value.
 */
package account.model

data class NewEmail(
    val current: String,
    val new: String,
    val newConfirm: String,
    val password: String
)
