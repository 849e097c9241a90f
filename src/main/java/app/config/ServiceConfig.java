package app.config;

import java.util.HashMap;

/**
 * Marketing Cloud settings of each country code; placeholders, as the real ones are not part of
 * the source.
 */
public final class ServiceConfig {
    public static final HashMap<String, String> appIds = new HashMap<>();
    public static final HashMap<String, String> apiKeys = new HashMap<>();
    public static final HashMap<String, String> marketingCloudUrls = new HashMap<>();
    public static final HashMap<String, String> marketingCloudAccountIds = new HashMap<>();

    static {
        for (String code : new String[] {"mx", "co", "pe"}) {
            appIds.put(code, "YOUR_MC_APP_ID");
            apiKeys.put(code, "YOUR_MC_ACCESS_TOKEN");
            marketingCloudUrls.put(code, "https://marketing-cloud.example/");
            marketingCloudAccountIds.put(code, "YOUR_MC_MID");
        }
    }

    private ServiceConfig() {}
}
