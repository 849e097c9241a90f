/*
 * Memberless base for product-list events, extended by ProductListViewEvent.
 */
package app.plp.state;

public abstract class ProductListEvent {
}
