/*
 * Two payment choices, PAYPAL and a NONE constant.
 */
package account.model;

public enum PaymentMethod {
    PAYPAL,
    NONE
}
