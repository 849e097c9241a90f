/*
 * Memberless base for product-list intents, extended by LoadNewPage and ProductListScrollEvent.
 */
package app.plp.state;

public abstract class ProductListIntent {
}
