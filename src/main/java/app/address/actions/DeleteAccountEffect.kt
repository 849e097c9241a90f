package app.address.actions

/**
 * One-off effects of the delete-account flow; Dismiss closes the sheet.
 */
sealed class DeleteAccountEffect {
    object Dismiss : DeleteAccountEffect()
}
