package app.config;

/** Argument key of the product that the detail screen opens (its sku or slug; ProductDetailsFragment reads it under ProductBundleKeys.SKU). */
public final class ProductKeys {
    public static final String productKey = "sku";

    private ProductKeys() {}
}
