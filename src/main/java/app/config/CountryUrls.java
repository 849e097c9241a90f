package app.config;

import java.util.HashMap;

/**
 * Web and API addresses of each country's store. The API address is a setting: the start and the
 * tests point it at a stand-in server (see {@link #setApiBaseUrl}).
 */
public final class CountryUrls {
    /** Base address of the app's REST API, read by the Retrofit client. */
    public static volatile String apiBaseUrl = "https://api.marketplace.example/mapi/";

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

    /** Points the app's API and every country's web address at one server, e.g. a stand-in. */
    public static void setApiBaseUrl(String url) {
        String base = url.endsWith("/") ? url : url + "/";
        apiBaseUrl = base;
        for (String code : baseUrls.keySet()) {
            baseUrls.put(code, base.substring(0, base.length() - 1));
            urls.put(code, base);
        }
    }
}
