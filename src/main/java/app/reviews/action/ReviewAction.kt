package app.reviews.action

/**
 * What a user can do with someone else's review: report it, or block its author.
 */
enum class ReviewAction {
    REPORT,
    BLOCK
}
