package app.config;

import java.util.HashMap;

/**
 * Per-country facts, each keyed by the two-letter country code ("mx", "co", "pe").
 */
public final class CountryInfo {
    public static final CountryInfo INSTANCE = new CountryInfo();

    /** Bundle key of the selected country code. */
    public static final String countryCodeKey = "countryCode";

    /** The country codes the app serves, with their names. */
    public static final HashMap<String, String> COUNTRIES = new HashMap<>();
    public static final HashMap<String, String> countryNames = new HashMap<>();
    /** ISO currency code of each country. */
    public static final HashMap<String, String> currencyCodes = new HashMap<>();
    public static final HashMap<String, String> currencies = new HashMap<>();
    /** Region values of each country; nothing is configured by default. */
    public static final HashMap<String, String[]> countryRegions = new HashMap<>();
    /** Help pages keyed by store base address. */
    public static final HashMap<String, String> pageUrls = new HashMap<>();
    public static final HashMap<String, String> faqUrls = new HashMap<>();
    /** Map centre of each country. */
    public static final HashMap<String, CountryLocation> geoLocations = new HashMap<>();
    /** Whether checkout shows its extra information for the country. */
    public static final HashMap<String, Boolean> countryOptionFlags = new HashMap<>();
    /** Whether the country can be chosen. */
    public static final HashMap<String, Boolean> countryEnabledFlags = new HashMap<>();
    public static final String[] countryCodeList = new String[3];
    public static final String[] countryNameList = new String[3];

    static {
        String[][] rows = {
            {"mx", "México", "MXN", "23.475792", "-101.2557534"},
            {"co", "Colombia", "COP", "3.0951299", "-73.6807949"},
            {"pe", "Perú", "PEN", "-10.6613495", "-77.1291408"},
        };
        for (int i = 0; i < rows.length; i++) {
            String[] row = rows[i];
            String code = row[0];
            countryCodeList[i] = code;
            countryNameList[i] = row[1];
            COUNTRIES.put(code, row[1]);
            countryNames.put(code, row[1]);
            currencyCodes.put(code, row[2]);
            currencies.put(code, row[2]);
            geoLocations.put(code, new CountryLocation(Double.valueOf(row[3]), Double.valueOf(row[4])));
            countryOptionFlags.put(code, "co".equals(code));
            countryEnabledFlags.put(code, true);
            String site = CountryUrls.baseUrls.get(code);
            pageUrls.put(site, site + "/sp/preguntas-frecuentes");
            faqUrls.put(code, site + "/sp/preguntas-frecuentes/facturacion");
        }
    }

    private CountryInfo() {}

    public HashMap<String, String> getCountryNames() {
        return countryNames;
    }
}
