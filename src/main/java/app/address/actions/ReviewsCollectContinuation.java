package app.address.actions;

/**
 * Base type for invoice form results.
 */
public abstract class ReviewsCollectContinuation {
}
