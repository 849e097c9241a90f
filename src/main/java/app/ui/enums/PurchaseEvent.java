/*
 * An enum with one constant, so values() always returns a single element.
 */
package app.ui.enums;

public enum PurchaseEvent {
    PROCESSING_PURCHASE
}
