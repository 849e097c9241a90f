/*
 * One shared instance stands for the idle product-list state.
 */
package app.plp.state;

public final class ProductListIdle extends ProductListState {
    public static final ProductListIdle INSTANCE = new ProductListIdle();
}
