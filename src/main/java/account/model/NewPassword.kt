/*
 * Groups current, new and confirmation strings; equality compares all three.
 */
package account.model

data class NewPassword(
    val current: String,
    val new: String,
    val newConfirm: String
)
