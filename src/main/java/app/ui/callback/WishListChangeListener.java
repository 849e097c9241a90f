package app.ui.callback;

/**
 * Told that a product, by its SKU, was added to or removed from the wish list.
 */
public interface WishListChangeListener {

    void onChanged(String sku, boolean inWishList);
}
