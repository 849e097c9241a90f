package app.reviews.mvi

/**
 * Where the review screens ask to go next.
 */
sealed class NavigationEvent
