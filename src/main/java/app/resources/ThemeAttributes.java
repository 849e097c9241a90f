/*
 * Two static int arrays: themeAttrs with the single starSize entry and iconAttrs with three fixed
 * values.
 */
package app.resources;

// Styleable attribute ids.
public abstract class ThemeAttributes {
    public static final int[] themeAttrs = {com.galnevik.android.R.attr.starSize};

    public static final int[] iconAttrs = {2130968968,
                                            2130969051,
                                            2130969383};

}
