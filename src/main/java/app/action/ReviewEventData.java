/*
 * Immutable record of what the user did in the review dialog and where the review was requested.
 */
package app.action;

/**
 * Data sent through ReviewProduct events
 *
 */
public final class ReviewEventData {
    public final ReviewOrigin origin;
    public final ReviewAction reviewAction;

    public ReviewEventData(ReviewAction reviewAction, ReviewOrigin origin) {
        this.origin = origin;
        this.reviewAction = reviewAction;
    }
}
