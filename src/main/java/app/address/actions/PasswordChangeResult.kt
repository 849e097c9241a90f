package app.address.actions

/**
 * Outcome of one change-password request: Success closes the sheet, Error shows the request error.
 */
sealed class PasswordChangeResult : PasswordChangeState() {
    object Success : PasswordChangeResult()

    object Error : PasswordChangeResult()
}
