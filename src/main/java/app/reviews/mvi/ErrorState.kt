package app.reviews.mvi

/**
 * A failed summary action: RETRY asks the user to sign in, ERROR shows the request error.
 */
sealed class ErrorState : MessageEffect() {
    object RETRY : ErrorState()
    object ERROR : ErrorState()
}
