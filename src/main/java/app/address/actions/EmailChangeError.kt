package app.address.actions

/**
 * The change-email request failed; the screen shows the request error snackbar.
 */
object EmailChangeError : EmailChangeState()
