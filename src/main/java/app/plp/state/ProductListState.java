/*
 * Memberless base for product-list states, extended by ProductListIdle.
 */
package app.plp.state;

public abstract class ProductListState {
}
