package app.reviews.mvi

/**
 * The review form's send button asks for the review under this name; the pipeline takes it as
 * ReviewProductEvent: one event.
 */
typealias ProductToReview = ReviewProductEvent
