package constants;

import app.config.ArgumentKeys;

/**
 * Argument keys the product detail screen reads and hands on to the screens it opens.
 */
public final class BundleConstants {
    /** The price shown on the product detail, handed to the seller rating screen. */
    public static final String KEY_PRODUCT_PRICE = "key_product_price";
    /** The seller's slug, which the seller rating screen reads as the seller id. */
    public static final String KEY_SELLER_SLUG = ArgumentKeys.ARG_SELLER_ID;
    /** The review to open on the product detail, under the key the review screen reads too. */
    public static final String KEY_REVIEW_PRODUCT_SLUG = "key_product_review_slug";

    private BundleConstants() {}
}
