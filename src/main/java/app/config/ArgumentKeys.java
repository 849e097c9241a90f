package app.config;

/** Argument keys of the seller screens. */
public final class ArgumentKeys {
    public static final String IS_MARKETPLACE = "isMarketplace";
    public static final String ARG_SELLER_ID = "sellerId";
    public static final String ARG_SELLER_NAME = "sellerName";

    private ArgumentKeys() {}
}
