package app.action;

/**
 * Origins where the product review can be requested
 */
public enum ReviewOrigin {
    /**
     * Popup and MyAccount are the two places a review can be asked for.
     */
    Popup,
    MyAccount
}
