package app.config;

import java.util.HashMap;

/**
 * Remote config keys that hold per-country values.
 */
public final class RemoteConfigKeys {
    public static final HashMap<String, String> adBannerIdsByCountry = new HashMap<>();
    public static final HashMap<String, String> protectedPathsByCountry = new HashMap<>();
    public static final HashMap<String, String> imageCategories = new HashMap<>();
    public static final HashMap<String, String> countryConfigurationByCountry = new HashMap<>();

    static {
        for (String code : new String[] {"mx", "co", "pe"}) {
            protectedPathsByCountry.put(code, "protected_paths_" + code);
            imageCategories.put(code, "image_pdp_categories_" + code);
            countryConfigurationByCountry.put(code, "country_configuration_" + code);
        }
    }

    private RemoteConfigKeys() {}
}
