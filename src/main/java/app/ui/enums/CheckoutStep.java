/*
 * Declared in the order ADDRESS, PAYMENT, INVOICE, SHIPPING, which gives them ordinals 0 to 3.
 */
package app.ui.enums;

public enum CheckoutStep {
    ADDRESS, PAYMENT, INVOICE, SHIPPING
}
