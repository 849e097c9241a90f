/*
 * Four shared, data-free FavoriteResult instances named start, stop, pause and resume; lacking an
 * equals override, they match only by reference.
 */
package app.plp.state;

public final class ProductListLoaderAction extends FavoriteResult {
    public static final ProductListLoaderAction start = new ProductListLoaderAction();
    public static final ProductListLoaderAction stop = new ProductListLoaderAction();
    public static final ProductListLoaderAction pause = new ProductListLoaderAction();
    public static final ProductListLoaderAction resume = new ProductListLoaderAction();
}
