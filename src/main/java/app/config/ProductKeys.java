package app.config;

/** Argument key of a product's slug. */
public final class ProductKeys {
    public static final String productKey = "slug";

    private ProductKeys() {}
}
