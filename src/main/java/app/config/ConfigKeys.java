package app.config;

/** Argument keys that a product list passes to the product page. */
public final class ConfigKeys {
    public static final String SKU = "sku";
    public static final String BRAND = "brand";
    public static final String SEARCH_TERM = "searchTerm";

    private ConfigKeys() {}
}
