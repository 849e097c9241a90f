/*
 * Message effect carrying one success message string; equality compares only that message.
 */
package app.reviews.mvi

data class ShowSuccessMessage(val message: String) : MessageEffect()
