/*
 * Review effect carrying one error message string; equality compares only that message.
 */
package app.reviews.mvi

data class ShowError(val message: String) : ReviewEffect()
