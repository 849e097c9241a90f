package app.config;

/** Result keys of a product chosen in a modal. */
public final class ProductBundleKeys {
    public static final String SKU = "sku";
    public static final String PERSONALIZATION = "personalization";
    public static final String SOURCE_TAG = "sourceTag";
    public static final String SOURCE_QUERY = "sourceQuery";

    private ProductBundleKeys() {}
}
