/*
 * Two-value enum of discount kinds: PERCENTAGE (ordinal 0) and CASH (ordinal 1).
 */
package app.pricing;

public enum DiscountType {
    PERCENTAGE,
    CASH
}
