/*
 * Five checkout form errors, declared as constants in a fixed order.
 */
package app.checkout2;

public enum CheckoutFormError {
    EMPTY_NAME,
    INVALID_NAME,
    EMPTY_EXPIRY_DATE,
    EMPTY_CARD_NUMBER,
    EMPTY_ADDRESS,
}
