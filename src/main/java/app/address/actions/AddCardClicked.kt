package app.address.actions

/**
 * Asks for the add-card form, sent when the add-card row of the payment methods list is tapped.
 */
object AddCardClicked : CardState()
