/*
 * Two shared, field-less intents, top and bottom, that compare only by reference.
 */
package app.plp.state;

public final class ProductListScrollEvent extends ProductListIntent {
    public static final ProductListScrollEvent top = new ProductListScrollEvent();
    public static final ProductListScrollEvent bottom = new ProductListScrollEvent();
}
