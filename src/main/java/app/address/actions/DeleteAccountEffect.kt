package app.address.actions

/**
 * One-off effects of the delete-account flow; Dismiss (the deletion confirmed) asks for the
 * one-time code.
 */
sealed class DeleteAccountEffect {
    object Dismiss : DeleteAccountEffect()
}
