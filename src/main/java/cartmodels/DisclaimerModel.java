package cartmodels;

import android.graphics.drawable.Drawable;

/**
 * A banner row of the cart list: a message with its icon on a card of the given background color
 * resource.
 */
public class DisclaimerModel {

    private final String message;
    private final Drawable icon;
    private final int background;

    public DisclaimerModel(String message, Drawable icon, int background) {
        this.message = message;
        this.icon = icon;
        this.background = background;
    }

    public String getMessage() {
        return message;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getBackground() {
        return background;
    }
}
