/*
 * Immutable value pairing a string id with a name; equality compares both.
 */
package account.model

data class LocationItem(
    val id: String,
    val name: String
)
