package cartmodels;

import android.graphics.drawable.Drawable;

/**
 * A section header row of the cart list: a title with an icon beside it.
 */
public class SeparatorModel {

    private final String text;
    private final Drawable icon;

    public SeparatorModel(String text, Drawable icon) {
        this.text = text;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public Drawable getIcon() {
        return icon;
    }
}
