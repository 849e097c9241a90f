package app.action;

/**
 * The action made by the user in review dialog.
 */
public enum ReviewAction {
    /**
     * Either the review was sent or the user put it off.
     */
    ReviewSent, ReviewPostponed
}
