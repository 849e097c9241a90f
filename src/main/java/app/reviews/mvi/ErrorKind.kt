package app.reviews.mvi

/**
 * Summary states without data: loading, or nothing to show.
 */
sealed class ErrorKind : SummaryEffect() {
    object LOADING : ErrorKind()
    object EMPTY : ErrorKind()
}
