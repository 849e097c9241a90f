/*
 * Four shared, field-less events, reset, retry, refresh and clear; without an equals override they
 * compare only by reference.
 */
package app.plp.state;

public final class ProductListViewEvent extends ProductListEvent {
    public static final ProductListViewEvent reset = new ProductListViewEvent();
    public static final ProductListViewEvent retry = new ProductListViewEvent();
    public static final ProductListViewEvent refresh = new ProductListViewEvent();
    public static final ProductListViewEvent clear = new ProductListViewEvent();
}
