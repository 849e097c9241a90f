package actions

/**
 * Sent to the edit-address view model when the user leaves the map to go back to the form.
 */
object ClickAction
