package reviews.ui

/**
 * A row of the customer's review list; viewType tells ReviewsAdapter which layout it takes.
 */
abstract class ProductReviewCollectContinuation(val viewType: Int)
