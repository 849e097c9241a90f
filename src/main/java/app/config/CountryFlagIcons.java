package app.config;

import com.galnevik.android.R;

/**
 * Flag drawable of each country, in the order of the country code list.
 */
public final class CountryFlagIcons {
    public static final Integer[] flagIcons = {R.drawable.nd_ic_40_mex, R.drawable.nd_ic_40_col, R.drawable.nd_ic_40_peru};

    private CountryFlagIcons() {}
}
