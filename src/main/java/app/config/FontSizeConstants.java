package app.config;

/**
 * Map zoom levels of the store-pickup screens.
 */
public final class FontSizeConstants {
    public static final float fontSizeSmall = 10f;
    public static final float fontSizeMedium = 12f;
    public static final float fontSizeLarge = 15f;

    private FontSizeConstants() {}
}
