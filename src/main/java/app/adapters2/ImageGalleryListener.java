package app.adapters2;

/**
 * The screen that opens the product gallery when an image of the product pager is tapped.
 */
public interface ImageGalleryListener {
}
