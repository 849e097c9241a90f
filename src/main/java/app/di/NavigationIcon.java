/*
 * Pairs each navigation icon with a drawable resource id, which getValue returns.
 */
package app.di;

import com.galnevik.android.R;

public enum NavigationIcon {
    BACK(R.drawable.ic_arrow),
    CLOSE(R.drawable.ic_close);

    private int value;

    NavigationIcon(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
