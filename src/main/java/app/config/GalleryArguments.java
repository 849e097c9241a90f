package app.config;

/** Argument keys of the image gallery. */
public final class GalleryArguments {
    public static final String IMAGE_URLS_KEY = "imageUrls";
    public static final String START_POSITION_KEY = "startPosition";

    private GalleryArguments() {}
}
