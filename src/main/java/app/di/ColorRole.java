package app.di;

import com.galnevik.android.R;

/**
 * Colour roles of the toolbar icons, each tied to its colour resource id.
 */
public enum ColorRole {
    GRAY_600(R.color.gray_600);

    private int value;

    ColorRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
