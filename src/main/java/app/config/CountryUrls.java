package app.config;

import java.util.HashMap;

/**
 * Web and API addresses of each country's store. The API address is a setting: the start and the
 * tests point it at a stand-in server (see {@link #setApiBaseUrl}).
 */
public final class CountryUrls {
    /** Base address of the app's REST API, read by the Retrofit client. */
    public static volatile String apiBaseUrl = "https://api.marketplace.example/mapi/";

    /** Geocoding endpoint of the address search; setApiBaseUrl points it at the same server. */
    public static volatile String geocodeUrl = "https://maps.googleapis.com/maps/api/geocode/json";

    /** The card vault's addresses that TokenRequester posts to, live and sandbox; a setting like the API's. */
    public static volatile String vaultUrl = "https://vault.payments.example/";
    public static volatile String vaultSandboxUrl = "https://vault-staging.payments.example/";

    /** Store web site of each country code, used to build links to web pages. */
    public static final HashMap<String, String> baseUrls = new HashMap<>();

    /** Same sites with a trailing slash, used to build share links ("p/" + slug). */
    public static final HashMap<String, String> urls = new HashMap<>();

    static {
        baseUrls.put("mx", "https://www.store-mx.example");
        baseUrls.put("co", "https://www.store-co.example");
        baseUrls.put("pe", "https://www.store-pe.example");
        for (String code : baseUrls.keySet()) {
            urls.put(code, baseUrls.get(code) + "/");
        }
    }

    private CountryUrls() {}

    /**
     * Points the app at one server, e.g. a stand-in: the API at url ("http://127.0.0.1:PORT/mapi/")
     * and every country's web site at the same origin, the geocoding under the API.
     */
    public static void setApiBaseUrl(String url) {
        apiBaseUrl = url.endsWith("/") ? url : url + "/";
        geocodeUrl = apiBaseUrl + "maps/api/geocode/json";
        java.net.URI uri = java.net.URI.create(apiBaseUrl);
        String origin = uri.getScheme() + "://" + uri.getAuthority();
        for (String code : baseUrls.keySet()) {
            baseUrls.put(code, origin);
            urls.put(code, origin + "/");
        }
    }
}
