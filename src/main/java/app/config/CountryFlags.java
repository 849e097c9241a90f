package app.config;

import java.util.HashMap;

/**
 * Whether a country's row in the country list is shown as enabled.
 */
public final class CountryFlags {
    public static final HashMap<String, Boolean> byCountry = new HashMap<>();

    static {
        byCountry.put("mx", true);
        byCountry.put("co", true);
        byCountry.put("pe", true);
    }

    private CountryFlags() {}
}
