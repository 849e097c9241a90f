package app.reviews.mvi

/**
 * State of the customer's review list screen, and of the review form (ProductReviewCollector reads
 * the form's states as ReviewState too).
 */
abstract class ReviewState
