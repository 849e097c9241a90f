/*
 * A two-valued choice between a product and a cart as the target.
 */
package app.ui.enums;

public enum CartOrProductTarget {
    PRODUCT, CART
}
