/*
 * A ResultState carrying the error as a single String.
 */
package app.address.actions

data class ShowingError(
    val error: String
): ResultState()
