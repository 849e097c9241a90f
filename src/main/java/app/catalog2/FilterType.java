/*
 * Fixed set of six filter constants; ordinals follow declaration order.
 */
package app.catalog2;

public enum FilterType {
    INTERNATIONAL,
    FREE_SHIPPING,
    GALNEVIK_PLUS,
    ALCOHOL,
    REFURBISHED,
    COUPON_BY_SELLER,
}
