package app.icons;

/**
 * An icon to draw: a drawable resource, the colour resource that tints it (-1: no tint) and its
 * size in dp (-1: the drawable's intrinsic size). AppUtils2.getIconDrawable makes the Drawable.
 */
public final class ArrowDrawable {

    public final int iconRes;
    public final int tintColor;
    public final int width;
    public final int height;

    public ArrowDrawable(int iconRes, int tintColor, int width, int height) {
        this.iconRes = iconRes;
        this.tintColor = tintColor;
        this.width = width;
        this.height = height;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTintColor() {
        return tintColor;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
