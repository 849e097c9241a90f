package app.config;

/** Argument key of the product detail screen. */
public final class ProductDetailArgs {
    public static final String SLUG_KEY = "slug";

    private ProductDetailArgs() {}
}
